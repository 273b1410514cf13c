package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

/**
 * Response wrapper whose body is an ArticleReplyBody, null until setBody is called.
 */
public class GetArticleReplyResponse extends BaseResponseEntity {
    private ArticleReplyBody body;

    public ArticleReplyBody getBody() {
        return body;
    }

    public void setBody(ArticleReplyBody body) {
        this.body = body;
    }
}
