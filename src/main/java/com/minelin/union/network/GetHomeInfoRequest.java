/*
 * Paged request for the app/getHomeInfo action. Its response class is GetCommonInfoResponse, the
 * same one GetCommonInfoRequest uses, so both actions' replies are parsed into that type; getBody
 * sends page, rows and relation.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

//获取首页的数据
@Action(action = "app/getHomeInfo")
@CorrespondingResponseEntity(correspondingResponseClass = GetCommonInfoResponse.class)
public class GetHomeInfoRequest extends BaseRequestEntity {
    /**
     * Defaults to 0, as does rows, and both are sent even when never set.
     */
    private int page;

    private int rows;

    private String relation;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Builds a new JSONObject on each call holding page, rows and relation. relation is put as
     * null when setRelation was not called.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("rows",rows);
            obj.put("relation", relation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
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
