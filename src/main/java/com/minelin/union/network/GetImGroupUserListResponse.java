/*
 * Reply paired with GetImGroupUserListRequest; getBody returns the GroupUserListBody, whose users
 * field holds the members.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetImGroupUserListResponse extends BaseResponseEntity {
    private GroupUserListBody body;

    public GroupUserListBody getBody() {
        return body;
    }

    public void setBody(GroupUserListBody body) {
        this.body = body;
    }
}
