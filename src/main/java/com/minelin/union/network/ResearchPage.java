/*
 * One page of ResearchList entries with a hasMore flag; hasMore defaults to false and list to null
 * until their setters run.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class ResearchPage extends BaseResponseEntity implements Serializable {
    /**
     * False when never set.
     */
    private boolean hasMore;
    private List<ResearchList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<ResearchList> getList() {
        return list;
    }

    public void setList(List<ResearchList> list) {
        this.list = list;
    }
}
