/*
 * Builds the JSON body for one page of a group's member list: groupId picks the group, and page
 * and rows pick the slice. The class annotations bind it to app/getImGroupUserByPage and
 * GetImGroupUserListResponse.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 分页获取群组成员请求
@Action(action = "app/getImGroupUserByPage")
@CorrespondingResponseEntity(correspondingResponseClass = GetImGroupUserListResponse.class)
public class GetImGroupUserListRequest extends BaseRequestEntity {
    private String groupId;
    private int page;
    private int rows;

    /**
     * Keys match the field names; an unset groupId is put as null and unset ints as 0. A
     * JSONException is printed, not rethrown, so the object built so far is still returned.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
            obj.put("page", page);
            obj.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
