/*
 * Response data model for one picture entry, holding a pic string and a linkValue string.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

// 图片说明Body
public class MyAdvertisement extends BaseResponseEntity implements Serializable {
    /**
     * Both fields are null until set and are returned unchanged.
     */
    private String linkValue;
    private String pic;

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getPic() {
        return pic;
    }
}
