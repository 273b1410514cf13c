/*
 * Requests one page of videos in a column: columnId, page and rows become the JSON body. The
 * annotations bind the request to app/getVideoListInfoByPage and GetVideoListInfoByPageResponse.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 分页获取视频信息请求
@Action(action = "app/getVideoListInfoByPage")
@CorrespondingResponseEntity(correspondingResponseClass = GetVideoListInfoByPageResponse.class)
public class GetVideoListInfoByPageRequest extends BaseRequestEntity {
    private String columnId;
    private int page;
    private int rows;

    /**
     * Each field is put under its own name, an unset columnId as null and unset ints as 0. A
     * JSONException is printed, and the object is returned as built so far.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("columnId", columnId);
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
