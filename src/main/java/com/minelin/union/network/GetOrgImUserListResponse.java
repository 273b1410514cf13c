/*
 * Reply paired with GetOrgImUserListRequest; getBody returns its OrgUserListBody, null until
 * setBody stores one.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetOrgImUserListResponse extends BaseResponseEntity {
    private OrgUserListBody body;

    public OrgUserListBody getBody() {
        return body;
    }

    public void setBody(OrgUserListBody body) {
        this.body = body;
    }
}
