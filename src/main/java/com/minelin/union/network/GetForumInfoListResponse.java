/*
 * Holds a ForumInfosBody as the reply's body; getBody returns null until setBody has stored one.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetForumInfoListResponse extends BaseResponseEntity {
    private ForumInfosBody body;

    public ForumInfosBody getBody() {
        return body;
    }

    public void setBody(ForumInfosBody body) {
        this.body = body;
    }
}
