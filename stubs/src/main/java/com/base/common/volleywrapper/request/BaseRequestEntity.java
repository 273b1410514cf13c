// Replacement for the union client library's request wrapper (not served anywhere): base of every request.
package com.base.common.volleywrapper.request;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.base.common.net.HeadItem;

public abstract class BaseRequestEntity {

    /** The request's body; null sends {}. */
    protected abstract JSONObject getBody();

    public String getAction() {
        return getClass().getAnnotation(Action.class).action();
    }

    public Class<? extends BaseResponseEntity> getResponseClass() {
        return getClass().getAnnotation(CorrespondingResponseEntity.class).correspondingResponseClass();
    }

    /** {"head":{token, os, deviceId},"body":{...}} */
    public String toJson() {
        JSONObject envelope = new JSONObject();
        envelope.put("head", HeadItem.getInstance().toJson());
        JSONObject body = getBody();
        envelope.put("body", body == null ? new JSONObject() : body);
        return JSONObject.toJSONString(envelope, SerializerFeature.WriteMapNullValue);
    }
}
