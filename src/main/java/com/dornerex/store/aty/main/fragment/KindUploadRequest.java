/*
 * Volley string request whose form body carries two fields, "sign" and "content", both given to
 * the constructor. Replies and errors go to the listeners passed in.
 */
package com.dornerex.store.aty.main.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class KindUploadRequest extends StringRequest {
    final ClassifyFragment fragment;
    final String sign;
    final String payload;

    KindUploadRequest(ClassifyFragment fragment, int method, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, String sign, String payload) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.sign = sign;
        this.payload = payload;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls this when it builds the request body; each call returns a new map holding
        // the same two values.
        Map<String, String> map = new HashMap<String, String>();
        map.put("sign", sign);
        map.put("content", payload);
        return map;
    }
}
