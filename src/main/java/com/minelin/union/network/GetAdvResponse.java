/*
 * Response wrapper whose only field of its own is an AdvBody, null until it is set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetAdvResponse extends BaseResponseEntity {
    private AdvBody body;

    public AdvBody getBody() {
        return body;
    }

    public void setBody(AdvBody body) {
        this.body = body;
    }
}
