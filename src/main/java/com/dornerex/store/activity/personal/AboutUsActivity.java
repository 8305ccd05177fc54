/*
 * Shows an about-us page. initViews looks up the layout's web view, and loadData sends a POST to
 * the about_us action. The raw reply goes through PassthroughParser to an AboutUsWebCallback built
 * on this activity.
 */
package com.dornerex.store.activity.personal;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.aty.BackTitleTextActivity;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.PassthroughParser;

/**
 * 关于我们
 */

public class AboutUsActivity extends BackTitleTextActivity{

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_about_us);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setMidTitleRes(R.string.string_personal_about_us);
    }

    @Override
    public void initViews() {
        webView = (WebView)findViewById(R.id.webview_dialog_about_us);
    }

    @Override
    public void loadData() {
        RequestTask rt = new RequestTask(Request.Method.POST, true);
        rt.setPath("c=user&a=" + "about_us");
        // This action takes no parameters, so none are set.
        rt.setParams(null);
        new PassthroughParser(new AboutUsWebCallback(this)).attach(this).execute(rt);
    }
}
