/*
 * Signs the user in with account and password through the Volley-based base activity. The button
 * handler validates the input and posts a LoginRequest. handleSuccessResponse receives the parsed
 * LoginResponse and, on status 200, writes every returned user field into MyPreferences before
 * closing. Other statuses show the server message and keep the screen open for another try.
 */
package com.minelin.union.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.LoginBody;
import com.minelin.union.network.LoginRequest;
import com.minelin.union.network.LoginResponse;
import com.minelin.union.utils.MyPreferences;

/**
 * 登录：账号密码登录，成功后保存用户信息并返回
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText account, password;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_login);
        account = (EditText) findViewById(R.id.account);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.loginBtn).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.loginBtn:
                // Both inputs are trimmed before checking, so whitespace-only input is treated as
                // missing.
                String accountStr = account.getText().toString().trim();
                String passwordStr = password.getText().toString().trim();
                // The account is checked before the password, and only the first missing field is
                // reported.
                if (TextUtils.isEmpty(accountStr)) {
                    Util.showToast(this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(passwordStr)) {
                    Util.showToast(this, "请输入密码");
                    return;
                }
                // The dialog is closed at the start of handleSuccessResponse, whatever action it
                // receives.
                showProgressDialog(R.string.loading);
                LoginRequest request = new LoginRequest();
                request.setAccount(accountStr);
                request.setPassword(passwordStr);
                // Sent as POST. The response arrives in handleSuccessResponse with an action
                // string that the code matches against "app/login".
                makeJSONRequest(request, Request.Method.POST);
                break;
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Only the login action is handled. Any other action only closes the progress dialog.
        if (action.equals("app/login")) {
            LoginResponse response = (LoginResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                LoginBody body = response.getBody();
                // The token and profile fields are stored one by one, and all of them are written
                // before finish so the screen that resumes can read them.
                MyPreferences.setToken(body.getToken());
                MyPreferences.setUserId(body.getUserId());
                MyPreferences.setImToken(body.getImToken());
                MyPreferences.setUserName(body.getUserName());
                MyPreferences.setUserPhoto(body.getUserPhoto());
                MyPreferences.setUserPhone(body.getUserPhone());
                MyPreferences.setUserMail(body.getUserMail());
                MyPreferences.setUserDept(body.getUserDept());
                MyPreferences.setUserWunit(body.getUserWunit());
                MyPreferences.setUserPostMain(body.getUserPostMain());
                MyPreferences.setUserPostOther(body.getUserPostOther());
                MyPreferences.setUserFixPhone(body.getUserFixPhone());
                MyPreferences.setUserIdc(body.getUserIdc());
                MyPreferences.setUserSex(body.getUserSex());
                MyPreferences.setBirthday(body.getBirthday());
                MyPreferences.setIsCore(body.getIsCore());
                MyPreferences.setIsCadre(body.getIsCadre());
                MyPreferences.setUserRelation(body.getUserRelation());
                MyPreferences.setUserRelationId(body.getUserRelationId());
                finish();
            } else {
                // On failure the entered text stays in place, so the user can correct it and tap
                // login again.
                Util.showToast(this, response.getHead().getMessage());
            }
        }
    }
}
