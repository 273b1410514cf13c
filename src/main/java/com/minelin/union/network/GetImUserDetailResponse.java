/*
 * Reply paired with GetImUserDetailRequest; its UserDetailBody carries the same user fields as
 * LoginBody, which it extends.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetImUserDetailResponse extends BaseResponseEntity {
    private UserDetailBody body;

    public UserDetailBody getBody() {
        return body;
    }

    public void setBody(UserDetailBody body) {
        this.body = body;
    }
}
