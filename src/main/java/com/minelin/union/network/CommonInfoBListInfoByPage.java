/*
 * Holds one page of CommonInfoList items and a hasMore flag. The flag defaults to false and the
 * list to null until their setters run.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CommonInfoBListInfoByPage extends BaseResponseEntity implements Serializable {
    private boolean hasMore;
    private List<CommonInfoList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<CommonInfoList> getList() {
        return list;
    }

    public void setList(List<CommonInfoList> list) {
        this.list = list;
    }
}
