/*
 * This screen shows the user agreement. loadData posts the protocol action with no form
 * parameters, and a PassthroughParser passes the reply to ProtocolLoadCallback bound to this
 * activity. The WebView found in initViews is package-visible.
 */
package com.dornerex.store.aty.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.PassthroughParser;

/**
 * 用户协议
 */
public class ProtocalAty extends BaseLoginAty
{

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_protocal);
    }

    @Override
    public void configureTitle()
    {
        super.configureTitle();
        getTitleBar().setTitleText("用户协议");
    }

    @Override
    public void initViews()
    {
        // This field is filled here, during view setup, and is then readable by any code in this
        // package.
        webView = (WebView) findViewById(R.id.wv_protocal);
    }

    @Override
    public void loadData()
    {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=protocol");
        // Null parameters mean the request carries no form fields, only the action path.
        request.setParams(null);
        new PassthroughParser(new ProtocolLoadCallback(this)).attach(this).execute(request);
    }
}
