/*
 * Receives the current time and either shows the expired state or starts a countdown for the group
 * shown in BeginGroupActivity, using groupStartTime and oneDaySeconds that BeginGroupCallback set
 * before requesting the time.
 */
package com.dornerex.store.aty.group;

import android.view.View;

import com.dornerex.store.base.request.ToastCallback;

class CountdownCallback extends ToastCallback<Integer> {
    final BeginGroupCallback callback;

    CountdownCallback(BeginGroupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setValue(Integer now) {
        // Example: start 1000, oneDaySeconds 86400 and now 2000 leave 85400 seconds, passed to the
        // countdown as 85,400,000 ms; multiplying by 1000L does the product in long, so it cannot
        // overflow int.
        if (now
                - callback.activity.groupStartTime > callback.activity.oneDaySeconds) {
            callback.activity.goAgainButton.setVisibility(View.VISIBLE);
            callback.activity.yesLayout.setVisibility(View.GONE);
            callback.activity.noText.setVisibility(View.VISIBLE);
        } else {
            callback.activity.noText.setVisibility(View.GONE);
            callback.activity.goAgainButton.setVisibility(View.GONE);
            callback.activity.yesLayout.setVisibility(View.VISIBLE);
            callback.activity.countdownView.start((callback.activity.groupStartTime
                            + callback.activity.oneDaySeconds - now)
                            * 1000L);
        }
    }
}
