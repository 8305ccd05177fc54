/*
 * WebView client that runs the page's JavaScript shows() function whenever a page finishes loading
 * and its URL does not contain "item".
 */
package com.dornerex.store.activity.personal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ManagerWebViewClient extends WebViewClient {
    final AboutUsWebCallback callback;

    ManagerWebViewClient(AboutUsWebCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        if(!url.contains("item")) {
            // Loads into callback.activity.webView rather than the view argument passed in.
            callback.activity.webView.loadUrl("javascript:shows()");
        }
    }
}
