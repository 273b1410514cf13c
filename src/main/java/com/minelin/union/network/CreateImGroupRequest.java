/*
 * Request entity for creating a group from a name and a list of user ids. Its annotations bind it
 * to its action and response type, and getBody sends exactly those two keys.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/addImGroup")
@CorrespondingResponseEntity(correspondingResponseClass = CreateImGroupResponse.class)
public class CreateImGroupRequest extends BaseRequestEntity {
    private String groupName;
    /**
     * Not null by default, so a request that was never filled still sends an empty array. Callers
     * may add ids to the array returned by getUserIds instead of replacing it.
     */
    JSONArray userIds = new JSONArray();

    public JSONArray getUserIds() {
        return userIds;
    }

    public void setUserIds(JSONArray userIds) {
        this.userIds = userIds;
    }

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupName", groupName);
            obj.put("userIds", userIds);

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
}
