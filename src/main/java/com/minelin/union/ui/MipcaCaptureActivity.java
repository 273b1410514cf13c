/*
 * Scan screen whose code only wires the back button and, when the device reports no camera of any
 * kind, replaces the hint text with a notice.
 */
package com.minelin.union.ui;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;

/**
 * 扫一扫
 */
public class MipcaCaptureActivity extends MyBaseActivity {

    private TextView hint;

    @Override
    protected int getLayout() {
        return R.layout.activity_mipca_capture;
    }

    @Override
    protected void initView() {
        hint = (TextView) findViewById(R.id.capture_hint);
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
        // 没有相机时无法扫描
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // With a camera present, the hint keeps the text the layout gives it.
            hint.setText("未检测到相机,无法扫描");
        }
    }
}
