/*
 * Paged request for the app/listInfoByPage action, answered by GetCommonInfoResponse, which
 * GetHomeInfoRequest also names as its response class. getBody writes columnId, stely, page and
 * rows into a new JSONObject under keys spelled exactly like the fields.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

//分页获取租户通知信息请求
@Action(action = "app/listInfoByPage")
@CorrespondingResponseEntity(correspondingResponseClass = GetCommonInfoResponse.class)
public class GetCommonInfoRequest extends BaseRequestEntity {

    private String columnId;
    /**
     * The key sent is "stely", spelled exactly as here. Renaming the field's key in getBody
     * changes what the action receives.
     */
    private String stely;

    /**
     * page and rows default to 0 when their setters are not called, and that 0 is sent as-is.
     */
    private int page;
    private int rows;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("columnId", columnId);
            obj.put("stely", stely);
            obj.put("page", page);
            obj.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getStely() {
        return stely;
    }

    public void setStely(String stely) {
        this.stely = stely;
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
