/*
 * setTime stores the remaining seconds and redraws at once. start replaces any running Timer with
 * a new one whose task receives this view, and onTimerTick decrements and redraws, cancelling the
 * timer at zero. Detaching from the window cancels it too.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;

/**
 * 倒计时控件，按 时:分:秒 显示剩余时间，每秒刷新一次
 */
public class CountDownTimerView extends TextView {

    final CountDownTimerViewHandler handler = new CountDownTimerViewHandler(this);
    private Timer timer;
    private long leftSeconds;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long seconds) {
        leftSeconds = seconds;
        showTime();
    }

    public void start() {
        stop();
        timer = new Timer();
        // The first tick comes after one second, so the value from setTime stays on screen for a
        // full second.
        timer.schedule(new CountDownTimerViewTask(this), 1000, 1000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void onTimerTick() {
        // Keeps the count from going below zero if a tick arrives after it has reached 0.
        if (leftSeconds > 0) {
            leftSeconds--;
        }
        showTime();
        if (leftSeconds == 0) {
            stop();
        }
    }

    private void showTime() {
        // Hours do not wrap at 24: 3725 shows as 01:02:05 and 90000 as 25:00:00.
        setText(String.format("%02d:%02d:%02d", leftSeconds / 3600, leftSeconds % 3600 / 60, leftSeconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
