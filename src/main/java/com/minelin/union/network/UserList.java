/*
 * One user entry of a UserListPage: id, name, photo, department and main post as Strings, plus the
 * boolean select.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

// select is set by the list screens only, to mark chosen users
public class UserList extends BaseResponseEntity implements Serializable {
    /**
     * Named id here, while OrgsUserList calls the same kind of value userId.
     */
    private String id;
    private String userName;
    private String userPhoto;
    private String userDept;
    private String userPostMain;
    /**
     * Defaults to false, so every entry starts unmarked; isSelect and setSelect read and write it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserDept() {
        return userDept;
    }

    public void setUserDept(String userDept) {
        this.userDept = userDept;
    }

    public String getUserPostMain() {
        return userPostMain;
    }

    public void setUserPostMain(String userPostMain) {
        this.userPostMain = userPostMain;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
