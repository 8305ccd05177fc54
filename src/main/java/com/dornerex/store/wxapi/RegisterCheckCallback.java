/*
 * Handles the server's answer on whether a WeChat union ID is registered. A returned user leads to
 * a server-time request and then login. The not-registered text instead opens BindThirdAty with
 * the WeChat profile, so an account can be bound.
 */
package com.dornerex.store.wxapi;

import android.content.Intent;

import com.dornerex.store.aty.login.BindThirdAty;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.request.TimeRequest;
import com.dornerex.store.model.User;

class RegisterCheckCallback extends ToastCallback<User> {
    final WXEntryActivity activity;
    final String openId;

    RegisterCheckCallback(WXEntryActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public void setValue(User user) {
        // 微信登录
        TimeRequest.requestTime(new LoginCallback(this, user));
    }

    @Override
    public void setText(String text) {
        // Only this exact text opens the bind screen; any other message leaves the activity open
        // with no navigation here.
        if ("未注册过".equals(text)) {
            Intent intent = new Intent(activity, BindThirdAty.class);
            // openId holds the union ID that checkRegistered passed in, so this extra carries the
            // union ID.
            intent.putExtra(BindThirdAty.UNIONID_KEY, openId);
            intent.putExtra(BindThirdAty.ACCESS_TOKEN_KEY, activity.accessToken);
            intent.putExtra(BindThirdAty.NICK_NAME_KEY, activity.nickname);
            intent.putExtra(BindThirdAty.REG_WAY_KEY, "2");
            intent.putExtra(BindThirdAty.USER_IMG_KEY, activity.headImgUrl);

            activity.startActivity(intent);
            activity.finish();
        }
    }
}
