/*
 * Second step of the bind chain: once TimeRequest returns an integer, saves the bound user with it
 * as expiry, installs the user app-wide and asks the bind screen for the invite code.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.User;

class BindSaveCallback extends ToastCallback<Integer>
{
    final BindUserCallback owner;
    final User user;

    @Override
    public void setValue(Integer expiry)
    {
        // owner.owner is the BindThirdAty. A null expiry would throw on intValue.
        user.saveUser(new UserInfoSp(owner.owner), user, expiry.intValue());
        MyApplication.getInstance().setUserInfo(user);
        // Runs last, after the user is stored, and uses the saved user's id.
        owner.owner.fetchInviteCode(user.getUserId());
    }

    BindSaveCallback(BindUserCallback binduserscallback, User user1)
    {
        owner = binduserscallback;
        user = user1;
    }
}
