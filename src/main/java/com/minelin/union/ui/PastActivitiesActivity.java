/*
 * Shows in a WebView the page whose address arrives in the "url" intent extra. The only control is
 * back, which finishes the screen.
 */
package com.minelin.union.ui;

import android.view.View;
import android.webkit.WebView;

import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;

/**
 * 往期活动回顾
 */
public class PastActivitiesActivity extends MyBaseActivity {
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_past_activities;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.past_activities_webView);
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
        // The page is loaded once, when the screen starts, so the caller has to put the "url"
        // extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
