/*
 * Holds one page of city column items: the CityListInfoItem list plus hasMore. hasMore is false by
 * default, so an instance that was never set means no further page.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CityListInfoBody extends BaseResponseEntity implements Serializable {
    private boolean hasMore;
    private List<CityListInfoItem> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<CityListInfoItem> getList() {
        return list;
    }

    public void setList(List<CityListInfoItem> list) {
        this.list = list;
    }
}
