/*
 * One information entry holding its image list, prlTime, title, publisher, guidance text, isQuery
 * value and id. Every value except the image list is a string, so flags and times arrive unparsed.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CommonInfoList extends BaseResponseEntity implements Serializable {

    /**
     * The getter and setter hand over this list by reference, so changes made through the getter
     * show in this entry.
     */
    private List<CommonInfoPic> listInfoByPageImgView;
    private String prlTime;
    private String title;
    private String publisher;
    private String guidance;
    /**
     * Kept as text, not as a boolean, so callers must compare the string themselves.
     */
    private String isQuery;
    private String id;

    public List<CommonInfoPic> getListInfoByPageImgView() {
        return listInfoByPageImgView;
    }

    public void setListInfoByPageImgView(List<CommonInfoPic> listInfoByPageImgView) {
        this.listInfoByPageImgView = listInfoByPageImgView;
    }

    public String getPrlTime() {
        return prlTime;
    }

    public void setPrlTime(String prlTime) {
        this.prlTime = prlTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuidance() {
        return guidance;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setGuidance(String guidance) {
        this.guidance = guidance;
    }

    public String getIsQuery() {
        return isQuery;
    }

    public void setIsQuery(String isQuery) {
        this.isQuery = isQuery;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
