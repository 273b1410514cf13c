/*
 * One page of UserList entries with a hasMore flag. The list is an ArrayList and stays null, as
 * hasMore stays false, until set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserListPage extends BaseResponseEntity implements Serializable {
    private boolean hasMore;
    /**
     * Typed ArrayList rather than List, so only an ArrayList can be set.
     */
    private ArrayList<UserList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<UserList> getList() {
        return list;
    }

    public void setList(ArrayList<UserList> list) {
        this.list = list;
    }
}
