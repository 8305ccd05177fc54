/*
 * Tracks whether the bind screen's code field is empty, and enables submit only when the phone,
 * password and code fields all hold text.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class BindCodeTextWatcher extends BaseTextWatcher
{
    final BindThirdAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        // The text is not trimmed, so " " has length 1 and sets codeEmpty to false.
        owner.codeEmpty = s.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.phoneEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    BindCodeTextWatcher(BindThirdAty bindThirdAty)
    {
        owner = bindThirdAty;
    }
}
