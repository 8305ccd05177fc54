/*
 * Runs the verification-code countdown off the UI thread. It sleeps one second per step and posts
 * each remaining second to the button's handler as the message's what value.
 */
package com.dornerex.store.view.custom;

import com.shop.store.utils.AppLog;

class CodeButtonCountdownRunnable implements Runnable {

    final I13YHCodeButton button;

    CodeButtonCountdownRunnable(I13YHCodeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // The count includes zero, so countdownSeconds 60 posts 61 messages: 60 after the first
        // second, and finally 0.
        for (int time = button.countdownSeconds; time >= 0; time--) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            AppLog.logInfo("send " + time + "s");
            button.handler.sendEmptyMessage(time);
        }
    }
}
