/*
 * Reply paired with SearchImUserRequest; getBody returns the SearchImUserBody, whose users page
 * holds the matching UserList entries.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class SearchImUserResponse extends BaseResponseEntity {
    private SearchImUserBody body;

    public SearchImUserBody getBody() {
        return body;
    }

    public void setBody(SearchImUserBody body) {
        this.body = body;
    }
}
