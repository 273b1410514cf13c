/*
 * Reply paired with GetImGroupRequest; its ImGroupBody carries the page of groups as userGroups.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetImGroupResponse extends BaseResponseEntity {
    private ImGroupBody body;

    public ImGroupBody getBody() {
        return body;
    }

    public void setBody(ImGroupBody body) {
        this.body = body;
    }
}
