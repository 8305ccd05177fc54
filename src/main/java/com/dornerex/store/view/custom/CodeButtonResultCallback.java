/*
 * Passes the result of a code-sending request to I13YHCodeButton.startCountdown. The value is cast
 * to String, so a non-String value throws ClassCastException.
 */
package com.dornerex.store.view.custom;

import com.dornerex.store.base.request.ToastCallback;

class CodeButtonResultCallback extends ToastCallback {

    final I13YHCodeButton button;

    CodeButtonResultCallback(I13YHCodeButton button) {
        this.button = button;
    }

    @Override
    public void setValue(Object o) {
        onResult((String) o);
    }

    public void onResult(String result) {
        button.startCountdown(result);
    }
}
