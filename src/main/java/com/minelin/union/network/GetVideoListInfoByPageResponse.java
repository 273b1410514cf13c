/*
 * Reply paired with GetVideoListInfoByPageRequest; its VideoListBody holds the VideoListItem
 * entries and the hasMore flag.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

public class GetVideoListInfoByPageResponse extends BaseResponseEntity {
    private VideoListBody body;

    public VideoListBody getBody() {
        return body;
    }

    public void setBody(VideoListBody body) {
        this.body = body;
    }
}
