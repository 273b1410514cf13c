/*
 * Reply paired with GetResearchRequest; the page of surveys arrives inside its ResearchBody,
 * reached through getBody.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetResearchResponse extends BaseResponseEntity {
    private ResearchBody body;

    public ResearchBody getBody() {
        return body;
    }

    public void setBody(ResearchBody body) {
        this.body = body;
    }
}
