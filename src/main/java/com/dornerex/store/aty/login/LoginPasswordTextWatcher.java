package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class LoginPasswordTextWatcher extends BaseTextWatcher
{
    final LoginAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        owner.passwordValid = editable.toString().length() <= 0;
        owner.loginButton.setEnabled(!owner.phoneValid && !owner.passwordValid);
    }

    LoginPasswordTextWatcher(LoginAty loginaty)
    {
        owner = loginaty;
    }
}
