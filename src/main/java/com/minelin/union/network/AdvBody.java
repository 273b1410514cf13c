/*
 * Response body holding a list of advertisement entries. Because it is Serializable, any Java
 * serialization of it also needs serializable list elements.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class AdvBody extends BaseResponseEntity implements Serializable {
    private ArrayList<MyAdvertisement> myAdvertisement;

    public ArrayList<MyAdvertisement> getMyAdvertisement() {
        return myAdvertisement;
    }

    public void setMyAdvertisement(ArrayList<MyAdvertisement> myAdvertisement) {
        this.myAdvertisement = myAdvertisement;
    }
}
