/*
 * Request entity for adding users to a group. Its class annotations bind it to an action path and
 * to its response type. getBody packs the group name, the group id and the user id array into a
 * fastjson object. Each field is read when getBody runs, so all setters must be called before the
 * body is built.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/addImGroupUser")
@CorrespondingResponseEntity(correspondingResponseClass = AddImGroupUserResponse.class)
public class AddImGroupUserRequest extends BaseRequestEntity {
    private String groupName;
    private String groupId;
    /**
     * Starts as an empty array, so the body always holds an array. getUserIds returns this same
     * array, so ids a caller adds to it appear in the next body.
     */
    JSONArray userIds = new JSONArray();

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupName", groupName);
            obj.put("userIds", userIds);
            obj.put("groupId",groupId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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
