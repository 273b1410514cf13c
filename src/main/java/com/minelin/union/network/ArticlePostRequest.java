/*
 * Builds the request for publishing a forum post. A caller sets the title, content and category
 * id, and getBody copies them into a fastjson object under keys of the same names. The annotations
 * pair the request with its action path and with ArticlePostResponse.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 发表论坛帖子请求
@Action(action = "app/publishForumInfo")
@CorrespondingResponseEntity(correspondingResponseClass = ArticlePostResponse.class)
public class ArticlePostRequest extends BaseRequestEntity {
    private String title;
    private String content;
    private String categoryId;

    @Override
    protected JSONObject getBody() {
        // A new object is built on each call, so setter changes made between calls show up in the
        // next body.
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", title);
            obj.put("content", content);
            obj.put("categoryId", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
