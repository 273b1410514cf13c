/*
 * Builds a paged contact search: keyWord, deptName, postName, relation and groupId are the
 * filters, and page and rows pick the slice. The annotations bind it to app/searchImUser and
 * SearchImUserResponse.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 分页搜索联系人请求
@Action(action = "app/searchImUser")
@CorrespondingResponseEntity(correspondingResponseClass = SearchImUserResponse.class)
public class SearchImUserRequest extends BaseRequestEntity {
    private String keyWord;
    private String deptName;
    private String postName;
    /**
     * Free text; the values it may take are not fixed by this class.
     */
    private String relation;
    private String groupId;
    /**
     * Page and rows are plain ints with no range check here; zero or negative values go out
     * unchanged.
     */
    private int page;
    private int rows;

    /**
     * Every field is put, in declaration order, so an unset filter is sent as null rather than
     * left out here, and an unset page or rows as 0. A JSONException stops the remaining puts and
     * prints its trace, and the partial object is returned.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("keyWord", keyWord);
            obj.put("deptName", deptName);
            obj.put("postName", postName);
            obj.put("relation", relation);
            obj.put("groupId", groupId);
            obj.put("page", page);
            obj.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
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
