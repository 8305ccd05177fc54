/*
 * Volley success listener tied to one address position. It dismisses any loading dialog and parses
 * the JSON reply. When status is "0", it calls markDefault for that position.
 */
package com.dornerex.store.activity.personal;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ManagerAddrDeleteCallback implements Response.Listener<String> {
    final ManagerAddrActivity activity;
    final int position;

    ManagerAddrDeleteCallback(ManagerAddrActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        if(activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply that is not JSON or lacks "status" throws JSONException. That is caught and
            // printed, so nothing on screen changes apart from the dialog.
            if ("0".equals(jsonObject.getString("status"))) {
                activity.markDefault(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
