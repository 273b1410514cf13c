/*
 * Response body for a city home page. It holds a city code, a list of advertisements and a list of
 * column menu entries. The menu field is declared after its accessors, which Java allows.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CityHomeBody  extends BaseResponseEntity implements Serializable {
    private String cityCode;

    //广告
    private List<MyAdvertisement> listAdvs;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<MyAdvertisement> getListAdvs() {
        return listAdvs;
    }

    public void setListAdvs(List<MyAdvertisement> listAdvs) {
        this.listAdvs = listAdvs;
    }

    public List<ColumnItem> getListCols() {
        return listCols;
    }

    public void setListCols(List<ColumnItem> listCols) {
        this.listCols = listCols;
    }

    //菜单
    private List<ColumnItem> listCols;


}
