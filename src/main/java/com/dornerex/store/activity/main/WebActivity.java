/*
 * Shows a web page in a WebView with JavaScript turned on; the address comes from the launching
 * intent's "URL" extra.
 */
package com.dornerex.store.activity.main;

import android.os.Bundle;
import android.webkit.WebView;

import com.dornerex.store.R;
import com.dornerex.store.base.aty.BackTitleTextActivity;

/**
 * 网页
 */
public class WebActivity extends BackTitleTextActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_web);
    }

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void loadData() {
        // The extra is read at load time, so a launch without "URL" passes null to loadUrl.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
