/*
 * Request entity that asks for a city home page for one enterprise. Its annotations name the
 * action and the response type, and getBody sends the single enterprise field.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/cityEnterHomePage")
@CorrespondingResponseEntity(correspondingResponseClass = CityEnterHomePageResponse.class)

public class CityEnterHomePageRequest extends BaseRequestEntity {
    private String enterprise;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            // The value is read when the body is built, so setEnterprise must be called first or
            // the key holds null.
            obj.put("enterprise", enterprise);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }
}
