/*
 * Response data model pairing a list of ForumInfoList entries with a hasMore flag. ForumInfosBody
 * holds one of these under its forumInfos field.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumInfos extends BaseResponseEntity implements Serializable {
    private boolean hasMore;
    private ArrayList<ForumInfoList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this entity; it is
     * null until setList runs.
     */
    public ArrayList<ForumInfoList> getList() {
        return list;
    }

    public void setList(ArrayList<ForumInfoList> list) {
        this.list = list;
    }
}
