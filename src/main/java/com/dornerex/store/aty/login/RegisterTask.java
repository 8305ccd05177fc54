/*
 * Runs registration off the main thread: converts the chosen avatar bitmap to a string, then calls
 * RegNextAty.register with the stored phone, nickname, password and promo code.
 */
package com.dornerex.store.aty.login;

import android.os.AsyncTask;

import com.shop.store.utils.OrderUtils;

class RegisterTask extends AsyncTask
{

    /**
     * The three strings are captured at click time, so later edits to the fields do not change
     * this request.
     */
    RegisterTask(RegNextAty regNextAty, String nickname, String password, String expressId)
    {
        owner = regNextAty;
        this.nickname = nickname;
        this.password = password;
        this.expressId = expressId;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return registerInBackground(new Void[0]);
    }

    protected Void registerInBackground(Void args[])
    {
        // With no avatar chosen, an empty string is sent; otherwise OrderUtils.bitmapToString
        // encodes the bitmap here, off the main thread.
        owner.register(owner.phone, nickname, password, expressId,
                owner.avatarBitmap == null ? "" : OrderUtils.bitmapToString(owner.avatarBitmap));
        return null;
    }

    final RegNextAty owner;
    final String nickname;
    final String password;
    final String expressId;

}
