package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class BindCodeTextWatcher extends BaseTextWatcher
{
    final BindThirdAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        owner.codeValid = s.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.phoneValid && !owner.passwordValid && !owner.codeValid);
    }

    BindCodeTextWatcher(BindThirdAty bindthirdaty)
    {
        owner = bindthirdaty;
    }
}
