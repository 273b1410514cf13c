/*
 * Collects a title and a body from two text fields, sends them as one mail request, and reacts to
 * the status code the server returns. onCreate binds both fields and points the back and send
 * buttons at the activity's single click handler. A send click validates the input, shows a
 * progress dialog and posts the request; the base class then calls handleSuccessResponse, which
 * closes that dialog. Status "200" ends the screen, "203" opens the login screen and keeps this
 * one, and any other status shows the server message.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.SendChairManMailRequest;

/**
 * 主席信箱：给工会主席写信
 */
public class ChairManBoxActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both values are trimmed before the emptiness check and again when copied into the request,
     * so input of only spaces counts as empty.
     */
    private EditText titleEt, contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chairman_box);
        titleEt = (EditText) findViewById(R.id.titleEt);
        contentEt = (EditText) findViewById(R.id.contentEt);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sendBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sendBtn:
                // The title is checked before the content, so when both are blank only the title
                // prompt appears.
                if (TextUtils.isEmpty(titleEt.getText().toString().trim())) {
                    Util.showToast(this, "请输入标题");
                } else if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    Util.showToast(this, "请输入内容");
                } else {
                    showProgressDialog(R.string.loading);
                    SendChairManMailRequest request = new SendChairManMailRequest();
                    request.setTitle(titleEt.getText().toString().trim());
                    request.setContent(contentEt.getText().toString().trim());
                    makeJSONRequest(request, Request.Method.POST);
                }
                break;
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {
        closeProgressDialog();
        if (response.getHead().getStatus().equals("200")) {
            Util.showToast(this, "提交成功");
            finish();
        } else if (response.getHead().getStatus().equals("203")) {
            // This branch does not call finish, so the typed mail is still on screen after
            // returning from login.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Util.showToast(this, response.getHead().getMessage());
        }
    }
}
