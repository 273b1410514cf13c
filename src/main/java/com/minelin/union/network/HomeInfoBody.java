/*
 * Outer response wrapper holding one HomeInfoBListInfo under homeInfoInitView, null until
 * setHomeInfoInitView is called. The getter and setter pass the reference straight through.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class HomeInfoBody extends BaseResponseEntity implements Serializable {

    private HomeInfoBListInfo homeInfoInitView;

    public HomeInfoBListInfo getHomeInfoInitView() {
        return homeInfoInitView;
    }

    public void setHomeInfoInitView(HomeInfoBListInfo homeInfoInitView) {
        this.homeInfoInitView = homeInfoInitView;
    }
}
