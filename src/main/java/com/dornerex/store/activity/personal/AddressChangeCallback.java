/*
 * Volley listener for an address-changing request on the address manager screen. When the JSON
 * reply's "status" is "0" it reloads the address list; any other status is ignored.
 */
package com.dornerex.store.activity.personal;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddressChangeCallback implements Response.Listener<String> {
    final ManagerAddrActivity activity;

    AddressChangeCallback(ManagerAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.getString("status"))) {
                activity.requestAddressList();
            }
        } catch (JSONException e) {
            // A reply that is not JSON or lacks "status" only logs the stack trace, and the list
            // is not reloaded.
            e.printStackTrace();
        }
    }
}
