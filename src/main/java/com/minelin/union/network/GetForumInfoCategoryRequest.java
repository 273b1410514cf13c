/*
 * Request for the app/getForumInfoCategory action, answered by GetForumInfoCategoryResponse, with
 * no fields of its own.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 获取论坛banner和分类信息请求
@Action(action = "app/getForumInfoCategory")
@CorrespondingResponseEntity(correspondingResponseClass = GetForumInfoCategoryResponse.class)
public class GetForumInfoCategoryRequest extends BaseRequestEntity {

    /**
     * Returns null rather than an empty JSONObject, so no parameters are built for this action.
     */
    @Override
    protected JSONObject getBody() {
        return null;
    }
}
