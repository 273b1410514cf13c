/*
 * Request for the app/leaveImGroup action, answered by LeaveImGroupResponse. The body carries only
 * groupId, so nothing in this request tells dissolving a group apart from leaving it.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

//解散和退出群组请求
@Action(action = "app/leaveImGroup")
@CorrespondingResponseEntity(correspondingResponseClass = LeaveImGroupResponse.class)
public class LeaveImGroupRequest extends BaseRequestEntity {
    private String groupId;

    /**
     * A new JSONObject is built per call, and groupId is put as null when setGroupId was not
     * called.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
