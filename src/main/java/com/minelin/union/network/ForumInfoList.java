/*
 * Holds one forum post: the post and category ids, title and text, the author's id, name and
 * photo, the publish time and the discussion count. Every field is a string with a plain getter
 * and setter, and each starts null until it is set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ForumInfoList extends BaseResponseEntity implements Serializable {
    private String forumId;
    /**
     * This uses the same key name that GetForumInfoListRequest and ArticlePostRequest send as
     * categoryId.
     */
    private String categoryId;
    private String title;
    private String content;
    private String userId;
    private String userName;
    private String userPhoto;
    private String pblTime;
    /**
     * The discussion count is a string. Parse it before adding to it, or joining "9" and "1" as
     * text gives "91".
     */
    private String discussNum;

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getPblTime() {
        return pblTime;
    }

    public void setPblTime(String pblTime) {
        this.pblTime = pblTime;
    }

    public String getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(String discussNum) {
        this.discussNum = discussNum;
    }
}
