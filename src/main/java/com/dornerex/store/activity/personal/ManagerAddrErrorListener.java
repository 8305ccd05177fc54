/*
 * Volley error listener for address requests that only dismisses the address screen's loading
 * dialog, when one exists.
 */
package com.dornerex.store.activity.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ManagerAddrErrorListener implements Response.ErrorListener {
    final ManagerAddrActivity activity;

    ManagerAddrErrorListener(ManagerAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }
}
