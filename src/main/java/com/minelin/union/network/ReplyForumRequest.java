/*
 * Request for the app/replyForumInfo action, answered by ReplayForumResponse. Callers fill up to
 * five strings (content, forumId, replyUserId, discussUserId and discussId), and getBody copies
 * all five into a new JSONObject.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 对论坛及动态回复请求
@Action(action = "app/replyForumInfo")
@CorrespondingResponseEntity(correspondingResponseClass = ReplayForumResponse.class)
public class ReplyForumRequest extends BaseRequestEntity {
    private String content;
    /**
     * forumId is sent under the same "forumId" key that GetArticleDetailRequest uses.
     */
    private String forumId;
    /**
     * All five fields are written on every call. A reply that leaves discussUserId or discussId
     * unset still sends those keys, with null values.
     */
    private String replyUserId;
    private String discussUserId;
    private String discussId;

    /**
     * No field is required or checked here, so an empty content string is sent as-is.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("content", content);
            obj.put("forumId", forumId);
            obj.put("replyUserId", replyUserId);
            obj.put("discussUserId", discussUserId);
            obj.put("discussId", discussId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getDiscussUserId() {
        return discussUserId;
    }

    public void setDiscussUserId(String discussUserId) {
        this.discussUserId = discussUserId;
    }

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }
}
