/*
 * One page of GroupList entries plus a hasMore flag; hasMore stays false and list stays null until
 * their setters run.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupListPage extends BaseResponseEntity implements Serializable {
    /**
     * Defaults to false, so an unset flag reads as no further pages.
     */
    private boolean hasMore;
    private ArrayList<GroupList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<GroupList> getList() {
        return list;
    }

    public void setList(ArrayList<GroupList> list) {
        this.list = list;
    }
}
