/*
 * Response data model for one organisation entry, with an id, an orgName, an int orgLevel and an
 * int childNum, each with a plain getter and setter.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class OrgsList extends BaseResponseEntity implements Serializable {
    /**
     * childNum and orgLevel are ints and read 0 until set. An unset count therefore looks the same
     * as a real count of 0.
     */
    private int childNum;
    private String id;
    private int orgLevel;
    private String orgName;

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgLevel(int orgLevel) {
        this.orgLevel = orgLevel;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getChildNum() {
        return childNum;
    }

    public String getId() {
        return id;
    }

    public int getOrgLevel() {
        return orgLevel;
    }

    public String getOrgName() {
        return orgName;
    }
}
