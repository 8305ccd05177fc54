/*
 * Parses WeChat's OAuth token reply, stores the access token on the activity and starts the
 * user-info request with the returned openid.
 */
package com.dornerex.store.wxapi;

import com.dornerex.store.base.request.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback extends ToastCallback {
    final WXEntryActivity activity;

    TokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object result) {
        parseToken((String) result);
    }

    public void parseToken(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String openid = json.getString("openid");
            activity.accessToken = json.getString("access_token");
            activity.fetchUserInfo(openid, activity.accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
