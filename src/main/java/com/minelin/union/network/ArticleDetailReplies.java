/*
 * Holds one reply inside a discussion entry: the forum and discussion ids, the replier's user id
 * and name, the name being replied to, the text and the reply time. Every field is a string with a
 * plain getter and setter, and each starts null.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ArticleDetailReplies extends BaseResponseEntity implements Serializable {
    private String forumId;
    private String userId;
    /**
     * Carries the same field name as ArticleDetailList, the class that holds the list of these
     * replies.
     */
    private String discussId;
    private String userName;
    private String replyUserName;
    private String content;
    private String replyTime;

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDiscussId() {
        return discussId;
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
