/*
 * Volley error listener for address changes. Any failure, whatever its cause, shows the
 * connection-failure string as a toast, and the error object is not inspected.
 */
package com.dornerex.store.activity.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornerex.store.R;
import com.shop.store.utils.ToastUtils;

class AddressChangeErrorListener implements Response.ErrorListener {
    final ManagerAddrActivity activity;

    AddressChangeErrorListener(ManagerAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showRes(R.string.errcode_net_connection_fail);
    }
}
