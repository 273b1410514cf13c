/*
 * Shows the about screen: the back control closes it, and the version line is filled from the
 * installed package's versionName.
 */
package com.minelin.union.ui;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;

/**
 * 关于
 */
public class AboutActivity extends MyBaseActivity {

    private TextView version;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        version = (TextView) findViewById(R.id.version);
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
        try {
            // Flag 0 asks the PackageManager for no extra package details. Only versionName is
            // read; if it is null the layout's own text stays. A NameNotFoundException is only
            // logged.
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (name != null) {
                version.setText("版本 " + name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
