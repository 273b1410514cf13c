package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

/**
 * Response wrapper whose body is a CityListInfoBody: one page of column items and a hasMore flag.
 */
public class GetCityListInfoByPageResponse extends BaseResponseEntity {
    private CityListInfoBody body;

    public CityListInfoBody getBody() {
        return body;
    }

    public void setBody(CityListInfoBody body) {
        this.body = body;
    }
}
