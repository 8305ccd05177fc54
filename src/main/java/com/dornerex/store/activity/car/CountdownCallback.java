/*
 * Takes a server time value and updates PendingPaymentActivity by order status. Status "0" gets a
 * payment countdown. Any status other than "0" or "7" shows the share-redpack icon when
 * isWithinSevenDays accepts the pay time.
 */
package com.dornerex.store.activity.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.callback.ValueReceiver;
import com.shop.store.utils.OrderUtils;
import com.dornerex.store.view.custom.CountDownTimerView;

class CountdownCallback implements ValueReceiver<Integer> {
    final PendingPaymentActivity activity;

    CountdownCallback(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Integer num) {
        // Widened to long before the subtraction below.
        long serverTimeMs = (long) num.intValue();
        if ("0".equals(activity.order.status)) {
            CountDownTimerView countDownTimerView = (CountDownTimerView) activity.findViewById(R.id.timerView);
            TextView textView = (TextView) activity.findViewById(R.id.tv_count_over);
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.ll_clearing2);
            // Remaining time is pollDelayMs minus the time elapsed since ctime. For example,
            // pollDelayMs 900000, ctime 1000 and server 301000 give 900000 − 300000 = 600000.
            // Long.parseLong throws NumberFormatException on a non-numeric ctime.
            long duration = activity.pollDelayMs - (serverTimeMs - Long.parseLong(activity.ordersDetail.getCtime()));
            OrderUtils.showCountdown(countDownTimerView, textView, linearLayout, duration);
            // The return keeps a status "0" order away from the redpack check.
            return;
        }
        if (!("0".equals(activity.order.status) || "7".equals(activity.order.status))) {
            if (activity.isWithinSevenDays(serverTimeMs, activity.ordersDetail.getPaytime())) {
                activity.findViewById(R.id.iv_share_hong_bao).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setText(String str) {
    }
}
