/*
 * Response data model for one group entry: groupName, logo and userNum, a list of photo strings,
 * and the strings groupCode, id and imToken. Each field has a plain getter and setter with no
 * checks.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class GroupList extends BaseResponseEntity implements Serializable {
    /**
     * isDefault is an int, not a boolean. Like userNum and roleFlag, it reads 0 until its setter
     * runs, so an unset value cannot be told apart from a real 0.
     */
    private int isDefault;
    private int userNum;
    private String groupName;
    private String logo;
    private String id;

    /**
     * Holds whatever list reference was set. getPhotoList returns that same list, so a caller's
     * edits change this entity; it is null when never set.
     */
    private List<String> photoList;

    private String groupCode;
    private String imToken;

    /**
     * roleFlag is stored and returned unchanged, and no value range is checked here.
     */
    private int roleFlag;

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRoleFlag(int roleFlag) {
        this.roleFlag = roleFlag;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImToken() {
        return imToken;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLogo() {
        return logo;
    }

    public int getRoleFlag() {
        return roleFlag;
    }

    public int getUserNum() {
        return userNum;
    }
}
