/*
 * Tracks whether the login phone field is empty and recomputes the login button from the phone and
 * password flags.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class LoginPhoneTextWatcher extends BaseTextWatcher
{
    final LoginAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        // There is no trimming, so a single space counts as a filled phone field.
        owner.phoneEmpty = editable.toString().length() <= 0;
        owner.loginButton.setEnabled(!owner.phoneEmpty && !owner.passwordEmpty);
    }

    LoginPhoneTextWatcher(LoginAty loginAty)
    {
        owner = loginAty;
    }
}
