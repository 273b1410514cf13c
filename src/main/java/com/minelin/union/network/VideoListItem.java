/*
 * One video entry with id, title, picture, video address and time, all plain Strings stored as
 * set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class VideoListItem extends BaseResponseEntity implements Serializable {
    private String id;
    private String title;
    /**
     * pic and videoUrl are kept as text; nothing here checks or resolves them.
     */
    private String pic;
    private String videoUrl;
    /**
     * prlTime is text too; nothing here parses it into a date.
     */
    private String prlTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPrlTime() {
        return prlTime;
    }

    public void setPrlTime(String prlTime) {
        this.prlTime = prlTime;
    }
}
