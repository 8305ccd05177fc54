/*
 * Updates the recovery screen's codeEmpty flag, and enables submit only when the phone, password
 * and code fields are all non-empty.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class FindCodeTextWatcher extends BaseTextWatcher
{
    final FindPwAty owner;

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Length is checked without trimming, so a lone space already counts as filled.
        owner.codeEmpty = editable.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.phoneEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    FindCodeTextWatcher(FindPwAty findPwAty)
    {
        owner = findPwAty;
    }
}
