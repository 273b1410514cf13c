/*
 * Shows a news detail page for the "id" extra in a WebView, titled by the "title" extra. Unlike
 * WebView1Activity, it sends no token.
 */
package com.minelin.union.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.utils.Constants;

/**
 * 资讯详情页：在 WebView 中打开 Constants.URL_WEB 下的资讯页面
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled for the page's scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Navigation stays inside this WebView rather than opening an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.URL_WEB + "infoDetail.jsp?id=" + getIntent().getStringExtra("id"));
    }
}
