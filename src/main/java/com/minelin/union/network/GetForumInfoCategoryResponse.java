package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

/**
 * Response wrapper whose body is a ForumCategoryBody, which holds the category list.
 */
public class GetForumInfoCategoryResponse extends BaseResponseEntity {
    private ForumCategoryBody body;

    public ForumCategoryBody getBody() {
        return body;
    }

    public void setBody(ForumCategoryBody body) {
        this.body = body;
    }
}
