/*
 * Calls CountDownTimerView.onTimerTick for every message, so each tick runs on this handler's
 * thread.
 */
package com.dornerex.store.view.custom;

import android.os.Message;

class CountDownTimerViewHandler extends android.os.Handler {

    final CountDownTimerView timerView;

    CountDownTimerViewHandler(CountDownTimerView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void handleMessage(Message msg) {
        timerView.onTimerTick();
    }
}
