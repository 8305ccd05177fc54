package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class BindPasswordTextWatcher extends BaseTextWatcher
{
    final BindThirdAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        owner.passwordValid = s.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.phoneValid && !owner.passwordValid && !owner.codeValid);
    }

    BindPasswordTextWatcher(BindThirdAty bindthirdaty)
    {
        owner = bindthirdaty;
    }
}
