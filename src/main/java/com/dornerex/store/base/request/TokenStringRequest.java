/*
 * Volley StringRequest that takes its body parameters and headers from a RequestTask and adds a
 * "token" entry when the task asks for one. Volley reads getParams only when it builds a request
 * body, as it does for POST.
 */
package com.dornerex.store.base.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.model.DailySigner;
import com.dornerex.store.model.InstanceFactory;
import com.shop.store.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

class TokenStringRequest extends StringRequest {
    final NetRequest owner;
    final RequestTask task;

    TokenStringRequest(NetRequest netRequest, int method, String url, Response.Listener listener,
                       Response.ErrorListener errorListener, RequestTask requestTask) {
        super(method, url, listener, errorListener);
        owner = netRequest;
        task = requestTask;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> tempParams = null;
        if (task.getParams() != null) {
            if (task.isNeedToken()) {
                // The signed token goes into the caller's own params map, so that map is changed
                // in place.
                task.getParams().put("token", InstanceFactory.getInstance(DailySigner.class).sign());
            }

            AppLog.logInfoWithTag("net_info", "===================start================");
            AppLog.logInfoWithTag("net_info", "--->URL:" + task.getFullUrl());

            // The joined string is built only for the log and is never sent.
            StringBuffer stringBuffer = new StringBuffer(task.getFullUrl());
            stringBuffer.append("&");
            for (String key : task.getParams().keySet()) {
                stringBuffer.append(key).append("=").append(task.getParams().get(key)).append("&");
                AppLog.logInfoWithTag("net_info", "--->param:" + "[key = " + key + ",value = "
                        + task.getParams().get(key) + "]");
            }
            AppLog.logInfoWithTag("net_info", stringBuffer.substring(0, stringBuffer.length() - 1));
            tempParams = task.getParams();
        } else if (task.isNeedToken()) {
            tempParams = new HashMap<>();
            tempParams.put("token", ApiConfig.DAILY_KEY);
        }
        return tempParams;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Task headers replace Volley's defaults entirely; the two are not merged.
        return task.getHeaders() != null ? task.getHeaders() : super.getHeaders();
    }

}
