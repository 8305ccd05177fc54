/*
 * Volley string request for one address action that sends userid, address_id and
 * ApiConfig.DAILY_KEY as the token. The caller chooses the HTTP method, URL and listeners.
 */
package com.dornerex.store.activity.personal;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornerex.store.config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

class ManagerAddrRequest extends StringRequest {
    final ManagerAddrActivity activity;
    final String userId;
    final String addressId;

    ManagerAddrRequest(ManagerAddrActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userId, String addressId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.addressId = addressId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls getParams when it builds a body for methods that carry one, such as POST,
        // so these keys are the form field names the server receives.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("address_id", addressId);
        params.put("token", ApiConfig.DAILY_KEY);
        return params;
    }
}
