package com.dornerex.store.view.custom;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountdownTimerHandler extends Handler {

    final CountdownTimerBase timer;

    CountdownTimerHandler(CountdownTimerBase timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Same lock as the timer's synchronized methods, so pause or cancel cannot run in the
        // middle of a tick.
        synchronized (timer) {
            if (timer.cancelled || timer.paused) {
                // The timer has been cancelled or paused while the message was
                // waiting in the queue.
                return;
            }
            final long millisLeft = timer.stopTime - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                timer.onFinish();
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.countdownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) {
                    // Adds whole intervals until the delay is positive: a 1000 ms interval with
                    // onTick taking 2300 ms gives -1300, then -300, then 700.
                    delay += timer.countdownInterval;
                }
                sendMessageDelayed(obtainMessage(CountdownTimerBase.MSG_TICK), delay);
            }
        }
    }
}
