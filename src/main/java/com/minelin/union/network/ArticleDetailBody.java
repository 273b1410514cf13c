/*
 * Holds the detail of one forum post: the post's own ForumInfoList and its ArticleDetailDiscusses
 * discussion block. Each has a getter and a setter, and both start null.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ArticleDetailBody extends BaseResponseEntity implements Serializable {
    private ForumInfoList forumInfo;
    private ArticleDetailDiscusses discusses;

    public ForumInfoList getForumInfo() {
        return forumInfo;
    }

    public void setForumInfo(ForumInfoList forumInfo) {
        this.forumInfo = forumInfo;
    }

    public ArticleDetailDiscusses getDiscusses() {
        return discusses;
    }

    public void setDiscusses(ArticleDetailDiscusses discusses) {
        this.discusses = discusses;
    }
}
