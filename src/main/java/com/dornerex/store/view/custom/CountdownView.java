/*
 * start cancels any earlier CountdownViewTimer and starts a new one, given this view, with a 1000
 * ms step; updateRemainingTime and onCountdownFinished are the package-private redraw methods.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件，按 时:分:秒 显示剩余时间
 */
public class CountdownView extends TextView {

    OnCountdownEndListener onCountdownEndListener;
    private CountdownViewTimer timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownViewTimer(this, millis, 1000);
        timer.start();
    }

    void updateRemainingTime(long millis) {
        // Integer division truncates, so 5999 ms shows as 00:00:05 and 3725000 ms as 01:02:05.
        long seconds = millis / 1000;
        setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    void onCountdownFinished() {
        // Forces 00:00:00, so the display ends at zero even if the last tick showed 00:00:01.
        updateRemainingTime(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any running timer when the view leaves its window.
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView view);
    }
}
