/*
 * A pausable countdown. start fixes an absolute stopTime on the elapsed-realtime clock and posts a
 * tick message, after which CountdownTimerHandler calls onTick each interval and onFinish once
 * time is up. pause saves the remaining millis and drops queued ticks, and resume restarts from
 * that remainder. cancel blocks further ticks. The cancelled, paused, stopTime and
 * countdownInterval fields are shared with the handler under this object's lock.
 */
package com.dornerex.store.view.custom;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountdownTimerBase {

    final long countdownInterval;
    boolean cancelled = false;
    boolean paused = false;
    long stopTime;

    static final int MSG_TICK = 1;
    /**
     * The handler is built with the constructing thread's Looper, so queued ticks and onFinish run
     * on that thread.
     */
    private Handler handler = new CountdownTimerHandler(this);
    private long pausedRemaining;
    private final long totalMillis;

    public CountdownTimerBase(long millisInFuture, long countDownInterval) {
        // Intervals above one second add 15 ms, so 10000 ms with a 2000 ms interval becomes 10015
        // ms.
        if (countDownInterval > 1000) {
            millisInFuture += 15;
        }
        this.totalMillis = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();


    private synchronized CountdownTimerBase startTimer(long millisInFuture) {
        cancelled = false;
        // Zero or negative time calls onFinish at once on the caller's thread and posts no tick.
        // startTimer also clears cancelled.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
        }
        return this;
    }

    public final synchronized void start() {
        startTimer(totalMillis);
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 暂停计时
     */
    public final synchronized void pause() {
        if (cancelled) {
            return;
        }
        paused = true;
        // For example, stopTime 50000 with the clock at 47000 saves 3000 ms for resume.
        pausedRemaining = stopTime - SystemClock.elapsedRealtime();
        //移除待处理的计时消息
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 恢复计时
     */
    public final synchronized void resume() {
        if (cancelled) {
            return;
        }
        // resume without a prior pause does nothing.
        if (paused) {
            paused = false;
            startTimer(pausedRemaining);
        }
    }
}
