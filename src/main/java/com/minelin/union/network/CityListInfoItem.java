/*
 * One information entry holding an id, a pic, a prlTime and a title, all kept as strings. Nothing
 * here parses prlTime, so any formatting or comparison of it is left to callers.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class CityListInfoItem extends BaseResponseEntity implements Serializable {

    private String infoId;
    private String pic;
    private String prlTime;
    private String title;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrlTime(String prlTime) {
        this.prlTime = prlTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getPic() {
        return pic;
    }

    public String getPrlTime() {
        return prlTime;
    }

    public String getTitle() {
        return title;
    }
}
