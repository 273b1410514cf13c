/*
 * Wraps the members of a group as a ListInfoByPageInitView under the name users; it stays null
 * until setUsers is called.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class GroupUserListBody extends BaseResponseEntity implements Serializable {
    private ListInfoByPageInitView users;

    public ListInfoByPageInitView getUsers() {
        return users;
    }

    public void setUsers(ListInfoByPageInitView users) {
        this.users = users;
    }
}
