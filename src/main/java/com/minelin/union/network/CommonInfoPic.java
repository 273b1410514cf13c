/*
 * Holds a single image id for a common-info picture, with a getter and a setter; the id starts
 * null.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class CommonInfoPic extends BaseResponseEntity implements Serializable {
    private String imageId;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
