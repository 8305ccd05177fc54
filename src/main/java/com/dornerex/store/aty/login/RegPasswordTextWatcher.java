/*
 * Tracks whether the registration password is empty and recomputes the register button from the
 * nickname, password and code flags.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class RegPasswordTextWatcher extends BaseTextWatcher
{
    final RegNextAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        // A single character enables the button here, though submit later requires isLengthInRange
        // with bounds 6 and 12.
        owner.passwordEmpty = editable.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.nicknameEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    RegPasswordTextWatcher(RegNextAty regNextAty)
    {
        owner = regNextAty;
    }
}
