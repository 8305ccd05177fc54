/*
 * Runs once the server time arrives for a registered WeChat user: it saves that user with the time
 * through UserInfoSp, makes the user the application's current user, then requests the invite code
 * and calls AppManager.init().
 */
package com.dornerex.store.wxapi;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.User;
import com.shop.store.utils.AppManager;

class LoginCallback extends ToastCallback<Integer> {
    final RegisterCheckCallback registerCallback;
    final User user;

    LoginCallback(RegisterCheckCallback registerCallback, User user) {
        this.registerCallback = registerCallback;
        this.user = user;
    }

    @Override
    public void setValue(Integer serverTime) {
        user.saveUser(new UserInfoSp(registerCallback.activity), user, serverTime);
        MyApplication.getInstance().setUserInfo(user);

        // This starts the invite-code request; its reply later notifies the login listeners and
        // finishes the activity.
        registerCallback.activity.fetchInviteCode(user.getUserId());

        AppManager.init();
    }
}
