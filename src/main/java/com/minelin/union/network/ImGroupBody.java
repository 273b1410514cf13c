/*
 * Body of GetImGroupResponse; userGroups holds the GroupListPage with the groups and the hasMore
 * flag, null until set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ImGroupBody extends BaseResponseEntity implements Serializable {
    private GroupListPage userGroups;

    public GroupListPage getUserGroups() {
        return userGroups;
    }

    public void setUserGroups(GroupListPage userGroups) {
        this.userGroups = userGroups;
    }
}
