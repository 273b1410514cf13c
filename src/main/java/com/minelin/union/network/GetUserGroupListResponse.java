/*
 * Holds an OrgsBody as the reply body; getBody returns null until setBody has stored one.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetUserGroupListResponse extends BaseResponseEntity {
    private OrgsBody body;

    public OrgsBody getBody() {
        return body;
    }

    public void setBody(OrgsBody body) {
        this.body = body;
    }
}
