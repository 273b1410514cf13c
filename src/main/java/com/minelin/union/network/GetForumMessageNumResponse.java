/*
 * Holds a ForumMessageNumBody as the reply's body; getBody gives null until setBody has stored a
 * value.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetForumMessageNumResponse extends BaseResponseEntity {
    private ForumMessageNumBody body;

    public ForumMessageNumBody getBody() {
        return body;
    }

    public void setBody(ForumMessageNumBody body) {
        this.body = body;
    }
}
