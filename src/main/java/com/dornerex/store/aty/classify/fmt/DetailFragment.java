/*
 * Shows a goods item's description page in a WebView. setUrl stores the address, and initViews
 * sets the view up to fit the page to its width in a single column, then loads the stored address.
 */
package com.dornerex.store.aty.classify.fmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dornerex.store.R;
import com.dornerex.store.base.fragment.BaseFragment;
import com.dornerex.store.base.presenter.RootViewHolder;

/**
 * 商品详情
 */
public class DetailFragment extends BaseFragment<RootViewHolder> {
    private WebView webView;
    /**
     * Must be set before initViews runs, because a later setUrl call only stores the value and
     * doesn't load it.
     */
    private String url;

    @Override
    public void createPresenter() {
        setPresenter(new RootViewHolder());
    }

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void initViews() {
        webView = (WebView) getPresenter().getRootView().findViewById(R.id.wv_detail_desc);

        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode makes the page open zoomed out to its full
        // width, and SINGLE_COLUMN lays the content out in one screen-wide column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // When no URL was set, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
