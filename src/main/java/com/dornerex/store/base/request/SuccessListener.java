/*
 * Volley success handler: it logs the URL and body, forwards the body to its NetRequest's
 * onResponse, then dismisses the progress dialog.
 */
package com.dornerex.store.base.request;

import com.android.volley.Response;
import com.shop.store.utils.AppLog;

class SuccessListener implements Response.Listener<String> {
    final NetRequest owner;
    final RequestTask task;

    SuccessListener(NetRequest netRequest, RequestTask requestTask) {
        owner = netRequest;
        task = requestTask;
    }

    @Override
    public void onResponse(String result) {

        AppLog.logInfoWithTag("net_info", task.getFullUrl() + "--->result:");
        AppLog.logInfoWithTag("net_info", result);
        AppLog.logInfoWithTag("net_info", "===============success end===============");

        owner.onResponse(result);

        // The dialog is dismissed only after onResponse returns.
        if (owner.dialog != null)
        owner.dialog.dismiss();

    }
}
