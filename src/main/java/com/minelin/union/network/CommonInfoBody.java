/*
 * Response body that pairs a paged info list object with a style string. Both are null until set,
 * and the style is held as plain text with no parsing here.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class CommonInfoBody extends BaseResponseEntity implements Serializable{

    private CommonInfoBListInfoByPage listInfoByPageInitView;

    private String style;

    public CommonInfoBListInfoByPage getListInfoByPageInitView() {
        return listInfoByPageInitView;
    }

    public void setListInfoByPageInitView(CommonInfoBListInfoByPage listInfoByPageInitView) {
        this.listInfoByPageInitView = listInfoByPageInitView;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
