/*
 * Turns each countdown value into button text on the handler's thread.
 */
package com.dornerex.store.view.custom;

import android.os.Handler;
import android.os.Message;

import com.dornerex.store.R;
import com.shop.store.utils.AppLog;

class CodeButtonHandler extends Handler {

    final I13YHCodeButton button;

    CodeButtonHandler(I13YHCodeButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        int time = msg.what;
        AppLog.logInfo("receive " + time + "s");
        // Zero ends the countdown. It restores the get-code label, re-enables the button, and
        // clears phoneNumber and codeSent so a new code can be requested.
        if (time == 0) {
            button.setText(button.getContext().getString(R.string.string_get_the_verification_code));
            button.setEnabled(true);
            button.phoneNumber = "";
            button.codeSent = false;
        } else {
            // For example, time 45 is filled into the left-time string resource's placeholder.
            button.setText(String.format(button.getResources().getString(R.string.string_code_button_code_left_time), time));
        }
    }
}
