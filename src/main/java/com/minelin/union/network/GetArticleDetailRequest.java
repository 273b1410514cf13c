/*
 * Request for the app/getForumInfoDetail action, answered by GetArticleDetailResponse. It carries
 * a forumId plus page and rows, and getBody copies all three into a new JSONObject.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/getForumInfoDetail")
@CorrespondingResponseEntity(correspondingResponseClass = GetArticleDetailResponse.class)
public class GetArticleDetailRequest extends BaseRequestEntity {

    private String forumId;

    /**
     * page and rows are ints that default to 0. A request sent without setPage and setRows
     * therefore carries page 0 and rows 0 rather than leaving those keys out.
     */
    private int page;
    private int rows;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("forumId", forumId);
            obj.put("page", page);
            obj.put("rows",rows);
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

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }
}
