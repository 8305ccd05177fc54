/*
 * Error listener for the category screen's requests that only prints the stack trace; the user
 * sees nothing and no state changes.
 */
package com.dornerex.store.aty.main.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorListener implements Response.ErrorListener {
    final ClassifyFragment fragment;

    VolleyErrorListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
