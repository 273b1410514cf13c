/*
 * Shows a survey page for the "id" extra in a WebView, titled by the "title" extra. The saved
 * login token goes in the query string so the page can record the user's vote.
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
import com.minelin.union.utils.MyPreferences;

/**
 * 调研投票页：在 WebView 中打开 Constants.URL_WEB 下的问卷页面，带上用户的 token 以便投票
 */
public class WebView1Activity extends Activity {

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
        // The survey page needs JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links followed inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Both values are joined into the URL as they are, and a missing "id" extra is appended as
        // the text null.
        webView.loadUrl(Constants.URL_WEB + "surveyDetail.jsp?id=" + getIntent().getStringExtra("id")
                + "&token=" + MyPreferences.getToken());
    }
}
