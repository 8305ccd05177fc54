/*
 * Keeps the bind screen's passwordEmpty flag current and recomputes the submit button from all
 * three emptiness flags after each edit.
 */
package com.dornerex.store.aty.login;

import android.text.Editable;

import com.dornerex.store.listener.BaseTextWatcher;

class BindPasswordTextWatcher extends BaseTextWatcher
{
    final BindThirdAty owner;

    @Override
    public void afterTextChanged(Editable s)
    {
        owner.passwordEmpty = s.toString().length() <= 0;
        // The other two flags are read as their own watchers last set them.
        owner.submitButton.setEnabled(!owner.phoneEmpty && !owner.passwordEmpty && !owner.codeEmpty);
    }

    BindPasswordTextWatcher(BindThirdAty bindThirdAty)
    {
        owner = bindThirdAty;
    }
}
