/*
 * One response page of discussion entries. The list holds this page's items and hasMore tells
 * whether another page can be requested. Until they are set, hasMore is false and the list is
 * null.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleDetailDiscusses extends BaseResponseEntity implements Serializable {

    private boolean hasMore;
    private ArrayList<ArticleDetailList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<ArticleDetailList> getList() {
        return list;
    }

    public void setList(ArrayList<ArticleDetailList> list) {
        this.list = list;
    }
}
