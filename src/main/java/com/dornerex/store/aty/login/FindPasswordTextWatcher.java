package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class FindPasswordTextWatcher extends BaseTextWatcher
{
    final FindPwAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        owner.passwordValid = s.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.phoneValid && !owner.passwordValid && !owner.codeValid);
    }

    FindPasswordTextWatcher(FindPwAty findpwaty)
    {
        owner = findpwaty;
    }
}
