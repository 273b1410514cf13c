/*
 * Request entity for posting a discussion entry. getBody sends content, forumId and forumUserId as
 * they stand when it is called, under the action and response class named in its annotations.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/discussForumInfo")
@CorrespondingResponseEntity(correspondingResponseClass = DiscussForumResponse.class)
public class DiscussForumRequest extends BaseRequestEntity {
    private String forumId;

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getForumUserId() {
        return forumUserId;
    }

    public void setForumUserId(String forumUserId) {
        this.forumUserId = forumUserId;
    }

    /**
     * These two fields are declared after their accessors. All three body fields default to null,
     * so any field left unset is stored as null in the body object.
     */
    private String content;
    private String forumUserId;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("content", content);
            obj.put("forumId", forumId);
            obj.put("forumUserId", forumUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
