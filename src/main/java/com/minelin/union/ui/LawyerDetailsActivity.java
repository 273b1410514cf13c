/*
 * Shows a lawyer's page in a WebView by loading the address passed in the "url" extra. The back
 * button closes the screen.
 */
package com.minelin.union.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;

/**
 * 律师详情: 显示律师的个人主页("url"), "id" 为律师编号
 */
public class LawyerDetailsActivity extends MyBaseActivity {
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_lawyer_details;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.lawyer_web);
        // With a WebViewClient set, links tapped inside the page open in this WebView instead of
        // being handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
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
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
