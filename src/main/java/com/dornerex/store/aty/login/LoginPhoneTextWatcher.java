package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class LoginPhoneTextWatcher extends BaseTextWatcher
{
    final LoginAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        owner.phoneValid = editable.toString().length() <= 0;
        owner.loginButton.setEnabled(!owner.phoneValid && !owner.passwordValid);
    }

    LoginPhoneTextWatcher(LoginAty loginaty)
    {
        owner = loginaty;
    }
}
