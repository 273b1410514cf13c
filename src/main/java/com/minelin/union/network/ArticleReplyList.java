/*
 * Holds one item of a reply list: the forum id, the replier's name and photo, the publish time and
 * the text. Every field is a string with a plain getter and setter, and each starts null.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ArticleReplyList extends BaseResponseEntity implements Serializable {
    private String forumId;
    private String userName;
    private String userPhoto;
    /**
     * The time is kept as a string as received; nothing here parses or formats it.
     */
    private String pblTime;
    private String content;

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
