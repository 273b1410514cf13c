/*
 * Carries one member's id, name, photo, department and main post, all as Strings that stay null
 * until set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class OrgsUserList extends BaseResponseEntity implements Serializable {
    /**
     * Named userId here, whereas UserList uses id and adds a select flag, so the two types are not
     * interchangeable.
     */
    private String userId;
    private String userName;
    /**
     * Held as a plain String; nothing here checks its form.
     */
    private String userPhoto;
    private String userDept;
    private String userPostMain;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
