// Replacement for the union client library's request head (not served anywhere): token, os and device id.
package com.base.common.net;

import com.alibaba.fastjson.JSONObject;

public class HeadItem {
    private static final HeadItem INSTANCE = new HeadItem();
    private String token = "";

    public static HeadItem getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject toJson() {
        JSONObject head = new JSONObject();
        head.put("token", token);
        head.put("os", "1");
        head.put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897");
        return head;
    }
}
