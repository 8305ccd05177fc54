/*
 * Click listener that asks PendingPaymentActivity to query express tracking with the express
 * number of the bean captured when the listener was built.
 */
package com.dornerex.store.activity.car;

import android.view.View;

import com.dornerex.store.model.OrdersDetailBean;

class TrackingClickListener implements View.OnClickListener {
    final PendingPaymentActivity activity;
    final OrdersDetailBean bean;

    TrackingClickListener(PendingPaymentActivity activity, OrdersDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Uses the bean captured in the constructor, not the activity's current ordersDetail.
        activity.queryExpress(bean.getKdorder());
    }
}
