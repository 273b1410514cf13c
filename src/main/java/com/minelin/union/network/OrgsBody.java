/*
 * Response body holding an ArrayList of OrgsList entries under orgs. The getter returns that same
 * list, which is null until set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgsBody extends BaseResponseEntity implements Serializable {
    private ArrayList<OrgsList> orgs;

    public ArrayList<OrgsList> getOrgs() {
        return orgs;
    }

    public void setOrgs(ArrayList<OrgsList> orgs) {
        this.orgs = orgs;
    }
}
