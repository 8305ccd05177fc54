/*
 * Runs on a java.util.Timer thread and only posts an empty message to CountDownTimerView's
 * handler, which does the tick.
 */
package com.dornerex.store.view.custom;

import java.util.TimerTask;

class CountDownTimerViewTask extends TimerTask {

    final CountDownTimerView timerView;

    CountDownTimerViewTask(CountDownTimerView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void run() {
        timerView.handler.sendEmptyMessage(0);
    }
}
