/*
 * Keeps RegNextAty's codeEmpty flag current, and enables register only when the nickname, password
 * and code fields all hold text.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class RegCodeTextWatcher extends BaseTextWatcher
{
    final RegNextAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The untrimmed length is tested, so "  " counts as entered, although submit later trims
        // it.
        owner.codeEmpty = editable.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.nicknameEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    RegCodeTextWatcher(RegNextAty regNextAty)
    {
        owner = regNextAty;
    }
}
