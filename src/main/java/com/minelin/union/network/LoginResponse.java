/*
 * Reply paired with LoginRequest; getBody returns the LoginBody, null until setBody stores one.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

// 登录应答
public class LoginResponse extends BaseResponseEntity {
    private LoginBody body;

    public LoginBody getBody() {
        return body;
    }

    public void setBody(LoginBody body) {
        this.body = body;
    }
}
