/*
 * Sends a single userId as the JSON body of the app/getImUserDetail action, whose reply is read as
 * GetImUserDetailResponse.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 获取联系人详细信息请求
@Action(action = "app/getImUserDetail")
@CorrespondingResponseEntity(correspondingResponseClass = GetImUserDetailResponse.class)
public class GetImUserDetailRequest extends BaseRequestEntity {
    private String userId;

    /**
     * If userId was never set it is put as null; a JSONException is only printed, and the object
     * is returned anyway.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
