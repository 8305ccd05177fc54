/*
 * TextWatcher whose before-change and on-change callbacks are empty, so subclasses only need to
 * implement afterTextChanged.
 */
package com.dornerex.store.listener;

import android.text.TextWatcher;

public abstract class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
