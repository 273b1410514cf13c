/*
 * Builds the paged request for the forum posts in one category. A caller sets categoryId, page and
 * rows, and getBody writes them into a new fastjson object under keys of the same names. The
 * annotations pair the request with its action path and with GetForumInfoListResponse.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 分页获取论坛帖子请求
@Action(action = "app/getForumInfoListByPage")
@CorrespondingResponseEntity(correspondingResponseClass = GetForumInfoListResponse.class)
public class GetForumInfoListRequest extends BaseRequestEntity {
    private String categoryId;
    private int page;
    private int rows;

    @Override
    protected JSONObject getBody() {
        // Built fresh on each call, so a setter change between sends, such as moving from page 1
        // to page 2, shows in the next body.
        JSONObject obj = new JSONObject();
        try {
            obj.put("categoryId", categoryId);
            obj.put("page", page);
            obj.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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
