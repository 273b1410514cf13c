/*
 * Holds one page of replies: a hasMore flag and the page's ArticleReplyList items. hasMore
 * defaults to false, so an instance where it was never set reads as the last page.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleReplyMessage extends BaseResponseEntity implements Serializable {
    private boolean hasMore;
    private ArrayList<ArticleReplyList> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<ArticleReplyList> getList() {
        return list;
    }

    public void setList(ArrayList<ArticleReplyList> list) {
        this.list = list;
    }
}
