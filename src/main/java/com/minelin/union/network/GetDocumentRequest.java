/*
 * Request for the app/getDocDetail action, answered by GetDocumentResponse. It sends one value,
 * unInfoId, in the body built by getBody.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/getDocDetail")
@CorrespondingResponseEntity(correspondingResponseClass = GetDocumentResponse.class)
public class GetDocumentRequest extends BaseRequestEntity {
    private String unInfoId; //infoId

    public String getUnInfoId() {
        return unInfoId;
    }

    public void setUnInfoId(String unInfoId) {
        this.unInfoId = unInfoId;
    }

    /**
     * Returns a new JSONObject on each call holding "unInfoId", which maps to null if setUnInfoId
     * was not called first.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("unInfoId", unInfoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }
}
