/*
 * Sends account and password as the JSON body of the app/login action, with LoginResponse named as
 * the reply type.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

// 登录请求
@Action(action = "app/login")
@CorrespondingResponseEntity(correspondingResponseClass = LoginResponse.class)
public class LoginRequest extends BaseRequestEntity {
    private String account;
    private String password;

    /**
     * Both values are put as given, null if never set. A JSONException is printed and the object
     * is still returned, possibly without password.
     */
    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("account", account);
            obj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
