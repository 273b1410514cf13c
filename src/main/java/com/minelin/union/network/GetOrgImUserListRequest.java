/*
 * Asks for one page of an organisation's members. orgId, page and rows are copied into the JSON
 * body under the same keys, and the annotations bind the request to app/getOrgImUser and
 * GetOrgImUserListResponse.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 分页获取组织成员请求
@Action(action = "app/getOrgImUser")
@CorrespondingResponseEntity(correspondingResponseClass = GetOrgImUserListResponse.class)
public class GetOrgImUserListRequest extends BaseRequestEntity {
    private String orgId;
    private int page;
    private int rows;

    /**
     * Unset fields go in as null or 0; a JSONException is printed rather than thrown, and the
     * possibly partial object is returned.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orgId", orgId);
            obj.put("page", page);
            obj.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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
