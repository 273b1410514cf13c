/*
 * Response data model pairing a hasMore flag with a list of OrgsUserList entries. OrgUserListBody
 * holds one of these under listInfoByPageInitView.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ListInfoByPageInitView extends BaseResponseEntity implements Serializable {
    private boolean hasMore;
    private ArrayList<OrgsUserList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns this same list reference, not a copy, so edits by a caller change this entity; it is
     * null until setList is called.
     */
    public ArrayList<OrgsUserList> getList() {
        return list;
    }

    public void setList(ArrayList<OrgsUserList> list) {
        this.list = list;
    }
}
