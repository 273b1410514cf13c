/*
 * Paged request for the app/cityListEntersByPage action, answered by
 * GetCityListEntersByPageResponse. It sends a cityCode with page and rows, and getBody copies all
 * three into a new JSONObject.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 分页获取同城租户信息请求
@Action(action = "app/cityListEntersByPage")
@CorrespondingResponseEntity(correspondingResponseClass = GetCityListEntersByPageResponse.class)
public class GetCityListEntersByPageRequest extends BaseRequestEntity {
    /**
     * cityCode is sent under its own key and is separate from the "city" key used by
     * GetCityHomePageRequest.
     */
    private String cityCode;
    /**
     * Both ints default to 0. For example, setPage(2) with setRows never called gives a body of
     * cityCode, page 2 and rows 0.
     */
    private int page;
    private int rows;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cityCode", cityCode);
            obj.put("page", page);
            obj.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
