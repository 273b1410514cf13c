/*
 * Request entity for removing users from a group. getBody sends the user id array and the group id
 * under the action and response type that its annotations name.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/delImGroupUser")
@CorrespondingResponseEntity(correspondingResponseClass = DelImGroupUserResponse.class)
public class DelImGroupUserRequest extends BaseRequestEntity{
    /**
     * Shared by reference through getUserIds, so ids that callers append are sent. Passing null to
     * setUserIds would put a null value in the body object.
     */
    JSONArray userIds = new JSONArray();

    private String groupId;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userIds", userIds);
            obj.put("groupId",groupId);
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

    public JSONArray getUserIds() {
        return userIds;
    }

    public void setUserIds(JSONArray userIds) {
        this.userIds = userIds;
    }
}
