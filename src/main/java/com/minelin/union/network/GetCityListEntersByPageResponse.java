package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

/**
 * Response wrapper whose body is a CityListEnterBody: one page of entries plus its hasMore flag.
 */
public class GetCityListEntersByPageResponse extends BaseResponseEntity {
    private CityListEnterBody body;

    public CityListEnterBody getBody() {
        return body;
    }

    public void setBody(CityListEnterBody body) {
        this.body = body;
    }
}
