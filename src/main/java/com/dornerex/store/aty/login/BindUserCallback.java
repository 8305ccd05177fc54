/*
 * First step of the bind chain: on receiving the bound user, it requests the time and hands the
 * user to BindSaveCallback, which finishes the save.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.request.TimeRequest;
import com.dornerex.store.model.User;

class BindUserCallback extends ToastCallback<User>
{

    BindUserCallback(BindThirdAty bindThirdAty)
    {
        owner = bindThirdAty;
    }

    @Override
    public void setValue(User user)
    {
        // The user is not stored here; storing waits for the time reply.
        TimeRequest.requestTime(new BindSaveCallback(this, user));
    }

    final BindThirdAty owner;
}
