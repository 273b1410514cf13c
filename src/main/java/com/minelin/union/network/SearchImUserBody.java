/*
 * Body of SearchImUserResponse; users holds the UserListPage of matches and its hasMore flag, null
 * until setUsers runs.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class SearchImUserBody extends BaseResponseEntity implements Serializable {
    private UserListPage users;

    public UserListPage getUsers() {
        return users;
    }

    public void setUsers(UserListPage users) {
        this.users = users;
    }
}
