/*
 * Final login step: with the integer from the time request as expiry, it saves the user, sets the
 * app-wide user, informs login listeners, runs AppManager.init and closes the login screen.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.User;
import com.shop.store.utils.AppManager;

class LoginSaveCallback extends ToastCallback<Integer>
{
    final LoginCallback owner;
    final User user;

    @Override
    public void setValue(Integer expiry)
    {
        user.saveUser(new UserInfoSp(owner.owner), user, expiry.intValue());
        // Installed before notifying, so listeners that read MyApplication get the new user.
        MyApplication.getInstance().setUserInfo(user);
        owner.owner.notifyLoginListeners(user);
        AppManager.init();
        // owner.owner is the LoginAty held by the LoginCallback.
        owner.owner.finish();
    }

    LoginSaveCallback(LoginCallback logincallback, User user1)
    {
        owner = logincallback;
        user = user1;
    }
}
