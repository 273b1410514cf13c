/*
 * Request entity for the app/getUnAdvertisement action, answered by GetAdvResponse. Callers set
 * position and relation, and getBody copies both into a new JSONObject each time it is called.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

/**
 * 请求广告
 */
@Action(action = "app/getUnAdvertisement")
@CorrespondingResponseEntity(correspondingResponseClass = GetAdvResponse.class)
public class GetAdvRequest extends BaseRequestEntity {
    private String position;
    private String relation;

    /**
     * A fresh object is built on each call, so setter changes made after one call show up in the
     * next body. A field that was never set is put as null under its key.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("position", position);
            obj.put("relation", relation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }


}
