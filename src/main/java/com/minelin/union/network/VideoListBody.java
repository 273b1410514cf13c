/*
 * Body of GetVideoListInfoByPageResponse: a List of VideoListItem entries and a hasMore flag, null
 * and false until their setters run.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class VideoListBody extends BaseResponseEntity implements Serializable {
    /**
     * False when never set.
     */
    private boolean hasMore;
    private List<VideoListItem> list;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<VideoListItem> getList() {
        return list;
    }

    public void setList(List<VideoListItem> list) {
        this.list = list;
    }
}
