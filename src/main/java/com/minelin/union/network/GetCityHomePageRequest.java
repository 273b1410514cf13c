/*
 * Request for the app/cityHomePage action, answered by GetCityHomePageResponse. Its only parameter
 * is the city string, which getBody places under the "city" key.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 获取同城信息的请求
@Action(action = "app/cityHomePage")
@CorrespondingResponseEntity(correspondingResponseClass = GetCityHomePageResponse.class)
public class GetCityHomePageRequest extends BaseRequestEntity {
    private String city;

    /**
     * A new JSONObject is built per call. If setCity was never called, the body holds "city"
     * mapped to null.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
