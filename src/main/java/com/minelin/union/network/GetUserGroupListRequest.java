/*
 * Request for the app/listUseGroup action, answered by GetUserGroupListResponse. Its sole
 * parameter, parentId, is copied by getBody into a new JSONObject.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 获取我的群组列表请求
@Action(action = "app/listUseGroup")
@CorrespondingResponseEntity(correspondingResponseClass = GetUserGroupListResponse.class)
public class GetUserGroupListRequest extends BaseRequestEntity {
    private String parentId;

    /**
     * The object is rebuilt on each call, so the body reflects parentId as it is at that moment,
     * or null if the setter was never used.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("parentId", parentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
