/*
 * One category entry holding an id and a forum name, both strings and both null until set. It
 * extends the response entity and is Serializable.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class CategoryList extends BaseResponseEntity implements Serializable {

    private String categoryId;
    private String forumName;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getCategoryId() {

        return categoryId;
    }

    public String getForumName() {
        return forumName;
    }
}
