/*
 * Takes the path string returned by a request, prefixes it with ApiConfig.API_HOST and loads it
 * into the about-us activity's web view, with JavaScript enabled and a ManagerWebViewClient
 * attached after the load starts.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.config.ApiConfig;

class AboutUsWebCallback extends ToastCallback<String> {

    final AboutUsActivity activity;

    AboutUsWebCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(String value) {
        loadAboutUrl(value);
    }

    public void loadAboutUrl(String url) {
        url = ApiConfig.API_HOST + url;
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.loadUrl(url);
        activity.webView.setWebViewClient(new ManagerWebViewClient(this));
    }
}
