/*
 * Keeps RegNextAty's nicknameEmpty flag current, and enables register only when the nickname,
 * password and code fields all hold text.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class RegNicknameTextWatcher extends BaseTextWatcher
{
    final RegNextAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        // Only emptiness is checked here; validity is checked on submit by isValidNickname.
        owner.nicknameEmpty = s.toString().length() <= 0;
        owner.submitButton.setEnabled(!owner.nicknameEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    RegNicknameTextWatcher(RegNextAty regNextAty)
    {
        owner = regNextAty;
    }
}
