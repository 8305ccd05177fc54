/*
 * Keeps the recovery screen's passwordEmpty flag current and recomputes submit from the three
 * flags on each edit.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class FindPasswordTextWatcher extends BaseTextWatcher
{
    final FindPwAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        owner.passwordEmpty = s.toString().length() <= 0;
        // Any one empty field disables submit. For example, clearing the password turns it off
        // even with phone and code filled.
        owner.submitButton.setEnabled(!owner.phoneEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    FindPasswordTextWatcher(FindPwAty findPwAty)
    {
        owner = findPwAty;
    }
}
