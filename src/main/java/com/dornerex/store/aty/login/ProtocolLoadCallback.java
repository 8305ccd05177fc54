/*
 * Receives a protocol page path from the server, prefixes it with ApiConfig.API_HOST, and loads it
 * into the protocol screen's WebView with JavaScript enabled.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.config.ApiConfig;

class ProtocolLoadCallback extends ToastCallback
{
    @Override
    public void setValue(Object result)
    {
        loadProtocol((String) result);
    }

    public void loadProtocol(String url)
    {
        // The path is appended as is. For example, a result "/p.html" loads API_HOST + "/p.html",
        // so any separator must already be in the result.
        url = ApiConfig.API_HOST + url;
        // Enabled before loading because ProtocolWebViewClient later runs a page script through a
        // javascript: URL.
        owner.webView.getSettings().setJavaScriptEnabled(true);
        owner.webView.loadUrl(url);
        owner.webView.setWebViewClient(new ProtocolWebViewClient(this));
    }

    final ProtocalAty owner;

    ProtocolLoadCallback(ProtocalAty protocalAty)
    {
        owner = protocalAty;
    }
}
