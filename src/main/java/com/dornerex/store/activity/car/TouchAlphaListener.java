/*
 * Touch listener that dims a view to half alpha while pressed and restores full alpha on release
 * or cancel.
 */
package com.dornerex.store.activity.car;

import android.view.MotionEvent;
import android.view.View;

class TouchAlphaListener implements View.OnTouchListener {
    final PendingPaymentActivity activity;

    TouchAlphaListener(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            // ACTION_CANCEL is also handled, so the view is not left dimmed when the gesture is
            // taken away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
