package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class FindPhoneTextWatcher extends BaseTextWatcher
{
    final FindPwAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        owner.phoneValid = editable.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.phoneValid && !owner.passwordValid && !owner.codeValid);
    }

    FindPhoneTextWatcher(FindPwAty findpwaty)
    {
        owner = findpwaty;
    }
}
