/*
 * Holds one discussion entry under a forum post: the post and discussion ids, the poster's id,
 * name and photo, the time, a floor value and the text, plus the list of replies to this entry.
 * All values have plain getters and setters, and every field starts null until it is set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class ArticleDetailList extends BaseResponseEntity implements Serializable {
    private String forumId;
    private String userId;
    private String discussId;
    private String userName;
    private String userPhoto;
    private String discussTime;
    /**
     * Floor is a string, so ordering entries by it needs a numeric parse; comparing the strings
     * puts "10" before "9".
     */
    private String floor;
    private String content;
    /**
     * Replies nest under their discussion entry, and each ArticleDetailReplies repeats forumId and
     * discussId.
     */
    private List<ArticleDetailReplies> replies;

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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getDiscussTime() {
        return discussTime;
    }

    public void setDiscussTime(String discussTime) {
        this.discussTime = discussTime;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ArticleDetailReplies> getReplies() {
        return replies;
    }

    public void setReplies(List<ArticleDetailReplies> replies) {
        this.replies = replies;
    }
}
