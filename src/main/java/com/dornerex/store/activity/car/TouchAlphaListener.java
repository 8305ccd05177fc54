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
            case 0:
                view.setAlpha(0.5f);
                break;
            case 1:
            case 3:
                view.setAlpha(1.0f);
                break;
        }
        return false;
    }
}
