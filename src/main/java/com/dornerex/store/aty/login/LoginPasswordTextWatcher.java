/*
 * Records whether the login password is empty, and enables the login button only when both phone
 * and password hold text.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class LoginPasswordTextWatcher extends BaseTextWatcher
{
    final LoginAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        owner.passwordEmpty = editable.toString().length() <= 0;
        // Login has no code field, so only two flags are combined.
        owner.loginButton.setEnabled(!owner.phoneEmpty && !owner.passwordEmpty);
    }

    LoginPasswordTextWatcher(LoginAty loginAty)
    {
        owner = loginAty;
    }
}
