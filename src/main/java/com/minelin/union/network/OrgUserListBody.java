/*
 * Outer response wrapper around one ListInfoByPageInitView, which in turn holds the OrgsUserList
 * entries and the hasMore flag.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class OrgUserListBody extends BaseResponseEntity implements Serializable {


    /**
     * Null until setListInfoByPageInitView runs.
     */
    private ListInfoByPageInitView listInfoByPageInitView;

    public ListInfoByPageInitView getListInfoByPageInitView() {
        return listInfoByPageInitView;
    }

    public void setListInfoByPageInitView(ListInfoByPageInitView listInfoByPageInitView) {
        this.listInfoByPageInitView = listInfoByPageInitView;
    }
}
