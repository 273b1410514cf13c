/*
 * Request for the app/getForumMessageNum action, whose reply is read as
 * GetForumMessageNumResponse, with no fields of its own.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 获取论坛我的未读消息数量请求
@Action(action = "app/getForumMessageNum")
@CorrespondingResponseEntity(correspondingResponseClass = GetForumMessageNumResponse.class)
public class GetForumMessageNumRequest extends BaseRequestEntity {

    /**
     * There are no fields to send, and getBody returns null instead of building an empty
     * JSONObject.
     */
    @Override
    protected JSONObject getBody() {
        return null;
    }
}
