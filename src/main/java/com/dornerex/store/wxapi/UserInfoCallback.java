/*
 * Parses the WeChat user profile, copies the union ID, nickname and avatar URL onto the activity
 * for the later bind screen, then checks registration by union ID.
 */
package com.dornerex.store.wxapi;

import com.dornerex.store.base.callback.ValueReceiver;
import com.shop.store.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements ValueReceiver {
    final WXEntryActivity activity;

    UserInfoCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object object) {
        parseUserInfo((String) object);
    }

    public void parseUserInfo(String result) {
        try {
            JSONObject jsonUserInfo = new JSONObject(result);
            activity.unionId = jsonUserInfo.getString("unionid");
            activity.nickname = jsonUserInfo.getString("nickname");
            activity.headImgUrl = jsonUserInfo.getString("headimgurl");
            activity.checkRegistered(activity.unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setText(String text) {
        // Any error text from the request is replaced by a fixed login-failure toast.
        ToastUtils.showShortToast("微信登录失败");
    }
}
