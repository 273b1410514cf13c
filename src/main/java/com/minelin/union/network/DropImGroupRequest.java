/*
 * Request entity for removing a whole group by its id. Its annotations bind the action and
 * response type, and getBody sends only the group id.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/dropImGroup")
@CorrespondingResponseEntity(correspondingResponseClass = DropImGroupResponse.class)
public class DropImGroupRequest extends BaseRequestEntity {
    /**
     * Must be set before the body is built, or the body stores null under groupId.
     */
    private String groupId;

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
