/*
 * Volley error handler bound to one NetRequest: it logs the failure, shows a connection-failed or
 * timeout toast, and dismisses that request's progress dialog.
 */
package com.dornerex.store.base.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornerex.store.R;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.ToastUtils;

class ErrorListener implements Response.ErrorListener {
    final NetRequest owner;

    ErrorListener(NetRequest netRequest) {
        owner = netRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        AppLog.logInfoWithTag("net_info", "--->result:");

        // Only errors that carry a message reach owner.onError(); a message-less error is toasted
        // as a timeout and skips onError.
        if (error.getMessage() != null) {

            AppLog.logInfo(error.getMessage());
            ToastUtils.show(R.string.errcode_net_connection_fail);
            owner.onError();
        } else {
            ToastUtils.show(R.string.errcode_net_connection_timeout);
        }

        AppLog.logInfoWithTag("net_info", "================error end===============" + error.getMessage());

        if (owner.dialog != null)
        owner.dialog.dismiss();
    }
}
