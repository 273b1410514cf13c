/*
 * Submits a letter: title and content form the JSON body of the app/addChairmanMail action, and
 * SendChairManMailResponse is named as the reply type.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 给主席写信
@Action(action = "app/addChairmanMail")
@CorrespondingResponseEntity(correspondingResponseClass = SendChairManMailResponse.class)
public class SendChairManMailRequest extends BaseRequestEntity {
    private String title;
    private String content;

    /**
     * Both strings go in unchanged, null if never set, with no length or emptiness check. A
     * JSONException is printed and the object is returned anyway.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", title);
            obj.put("content", content);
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
}
