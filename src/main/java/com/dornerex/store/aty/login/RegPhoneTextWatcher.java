/*
 * Enables RegAty's code button whenever the phone field holds at least one character, and disables
 * it when the field is cleared.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class RegPhoneTextWatcher extends BaseTextWatcher
{
    final RegAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        // Any length counts here; the number's validity is checked later in onBeforeSend.
        owner.codeButton.setEnabled(s.toString().length() > 0);
    }

    RegPhoneTextWatcher(RegAty regAty)
    {
        owner = regAty;
    }
}
