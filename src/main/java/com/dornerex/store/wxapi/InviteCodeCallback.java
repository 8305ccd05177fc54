/*
 * Final step of WeChat login: reads the code field from the server's JSON reply, stores it as the
 * current user's promo code, notifies the login listeners and closes the entry activity.
 */
package com.dornerex.store.wxapi;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.global.MyApplication;

import org.json.JSONObject;

class InviteCodeCallback extends ToastCallback {
    final WXEntryActivity activity;

    InviteCodeCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object result) {
        parseInviteCode((String) result);
    }

    public void parseInviteCode(String inviteCode) {
        try {
            JSONObject json = new JSONObject(inviteCode);
            inviteCode = json.getString("code");
            MyApplication.getInstance().getUserInfo().setPromoCode(inviteCode);

            activity.notifyLoginListeners();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
