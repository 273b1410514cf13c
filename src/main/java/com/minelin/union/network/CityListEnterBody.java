/*
 * Holds one page of city entries: the CityListEnterItem list and a hasMore flag. The flag is false
 * until it is set, so an unset instance reads as the last page.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CityListEnterBody extends BaseResponseEntity implements Serializable {
    private boolean hasMore;
    private List<CityListEnterItem> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<CityListEnterItem> getList() {
        return list;
    }

    public void setList(List<CityListEnterItem> list) {
        this.list = list;
    }
}
