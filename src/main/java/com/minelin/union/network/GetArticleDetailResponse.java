/*
 * Response wrapper whose body is an ArticleDetailBody, holding the post and its discussion block.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetArticleDetailResponse extends BaseResponseEntity {
    private ArticleDetailBody body;

    public ArticleDetailBody getBody() {
        return body;
    }

    public void setBody(ArticleDetailBody body) {
        this.body = body;
    }
}
