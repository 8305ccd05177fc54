/*
 * Stores an invite code on the given user. It reads "code" from the JSON result and passes it to
 * setPromoCode; malformed JSON or a missing key only logs the exception.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.User;

import org.json.JSONObject;

class InviteCodeCallback extends ToastCallback<String>
{
    final User user;

    InviteCodeCallback(User user)
    {
        this.user = user;
    }

    @Override
    public void setValue(String result)
    {
        try
        {
            user.setPromoCode(new JSONObject(result).getString("code"));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
