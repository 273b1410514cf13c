package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

/**
 * Response wrapper carrying a CommonInfoBody, the same body type GetCommonInfoResponse uses, null
 * until setBody is called.
 */
public class GetDocumentResponse extends BaseResponseEntity {
    private CommonInfoBody body;

    public CommonInfoBody getBody() {
        return body;
    }

    public void setBody(CommonInfoBody body) {
        this.body = body;
    }
}
