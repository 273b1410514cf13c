/*
 * One column menu entry holding an id, a name and a logo, all strings and null until set.
 * CityHomeBody keeps a list of these as its menu.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ColumnItem extends BaseResponseEntity implements Serializable{
    private String columnId;
    private String columnName;
    private String logo;

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getLogo() {
        return logo;
    }
}
