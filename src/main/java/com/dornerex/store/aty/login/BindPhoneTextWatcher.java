/*
 * Records whether the bind screen's phone field is empty. When the phone changes while the code
 * field still holds the expected code, it discards that code and disables submit.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;
import android.text.TextUtils;

import com.dornerex.store.listener.BaseTextWatcher;

class BindPhoneTextWatcher extends BaseTextWatcher
{
    final BindThirdAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        owner.phoneEmpty = s.toString().length() <= 0;
        // TextUtils.equals(null, text) is false, so once expectedCode is cleared, later edits skip
        // this block. owner.lastPhone must be non-null here because its equals is called.
        if (TextUtils.equals(owner.expectedCode, owner.codeInput.getText().toString().trim())&&!owner.lastPhone.equals(s))
        {
            owner.submitButton.setEnabled(false);
            owner.expectedCode = null;
            owner.codeInput.setText("");
        }
        // Stored after the check, so the next edit sees this text as lastPhone.
        owner.lastPhone = s.toString();
    }

    BindPhoneTextWatcher(BindThirdAty bindThirdAty)
    {
        owner = bindThirdAty;
    }
}
