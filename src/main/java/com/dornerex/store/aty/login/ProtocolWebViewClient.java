/*
 * After each page in the protocol WebView finishes loading, calls the page's shows() script unless
 * the URL contains "item".
 */
package com.dornerex.store.aty.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient
{
    @Override
    public void onPageFinished(WebView webview, String url)
    {
        super.onPageFinished(webview, url);
        // For example, a URL ending in /item/5 is left as loaded, while any URL without "item"
        // gets shows() run.
        if (!url.contains("item"))
        {
            owner.owner.webView.loadUrl("javascript:shows()");
        }
    }

    final ProtocolLoadCallback owner;

    ProtocolWebViewClient(ProtocolLoadCallback protocolLoadCallback)
    {
        owner = protocolLoadCallback;
    }
}
