/*
 * Builds the paged request for replies. A caller sets page and rows, and getBody writes both under
 * keys of the same names. With page 2 and rows 10, the body is {"page":2,"rows":10}.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 分页获取我的帖子收到的回复
@Action(action = "app/getForumMessageListByPage")
@CorrespondingResponseEntity(correspondingResponseClass = GetArticleReplyResponse.class)
public class GetArticleReplyRequest extends BaseRequestEntity {
    /**
     * Both ints default to zero, so a body built before any setter call sends page 0 and rows 0.
     */
    private int page;
    private int rows;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("rows", rows);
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
