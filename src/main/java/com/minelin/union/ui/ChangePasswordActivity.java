/*
 * Checks the password entries, posts the user id with the old and new password as JSON, and shows
 * the outcome. MyBaseActivity is given the layout through getLayout and calls initView,
 * initListener and initData; here only the submit button starts any work. submit validates
 * locally, opens a progress dialog, sends the request with OkPost and registers success and
 * failure callbacks, and each callback closes the dialog. The reply is parsed as a LawHelpBack
 * only to read its head status and message.
 */
package com.minelin.union.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends MyBaseActivity {

    private EditText oldPassword, newPassword, newPasswordAgain;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        oldPassword = (EditText) findViewById(R.id.old_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        newPasswordAgain = (EditText) findViewById(R.id.new_password_again);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        String oldPwd = oldPassword.getText().toString();
        String newPwd = newPassword.getText().toString();
        // Only the old and new passwords are tested for emptiness. An empty confirmation with a
        // non-empty new password fails the equality test below and shows the mismatch message.
        // Nothing is trimmed, so spaces count as characters.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPwd.equals(newPasswordAgain.getText().toString())) {
            Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // put returns the same JSONObject, so the three keys chain. If it throws, the stack
            // trace is printed and the request is still sent with whatever keys were already
            // added.
            body.put("userId", MyPreferences.getUserId()).put("oldPassword", oldPwd).put("newPassword", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.CHANGE_PASSWORD, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                LawHelpBack back = new Gson().fromJson(str, LawHelpBack.class);
                // Any status other than "200" leaves the screen open and shows the server's
                // message, so the user can correct the input and submit again.
                if (back.getHead().getStatus().equals("200")) {
                    Toast.makeText(ChangePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ChangePasswordActivity.this, back.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                Toast.makeText(ChangePasswordActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
