/*
 * Response wrapper carrying a CityHomeBody, the same body type GetCityHomePageResponse uses; the
 * body is null until it is set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class CityEnterHomePageResponse extends BaseResponseEntity {
    private CityHomeBody body;

    public CityHomeBody getBody() {
        return body;
    }

    public void setBody(CityHomeBody body) {
        this.body = body;
    }
}
