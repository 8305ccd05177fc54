/*
 * Tracks whether the recovery screen's phone field is empty, and enables submit only when the
 * phone, password and code fields all hold text.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class FindPhoneTextWatcher extends BaseTextWatcher
{
    final FindPwAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The text is not trimmed, so whitespace-only input counts as non-empty.
        owner.phoneEmpty = editable.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.phoneEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    FindPhoneTextWatcher(FindPwAty findPwAty)
    {
        owner = findPwAty;
    }
}
