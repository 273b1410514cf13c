/*
 * Shows a fixed layout whose only wired control is the back button, which closes the screen;
 * initView and initData do nothing.
 */
package com.minelin.union.ui;

import android.view.View;

import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;

/**
 * 我的头条
 */
public class HealthTextActivity extends MyBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_health_text;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
