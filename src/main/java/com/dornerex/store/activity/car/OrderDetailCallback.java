/*
 * Stores a fetched order detail on PendingPaymentActivity, then requests app config and renders
 * the detail.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.OrdersDetailBean;

class OrderDetailCallback extends ToastCallback<OrdersDetailBean> {
    final PendingPaymentActivity activity;

    OrderDetailCallback(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(OrdersDetailBean ordersDetailBean) {
        // The field is set before the calls, so any code reading activity.ordersDetail, as
        // CountdownCallback does, sees this bean.
        activity.ordersDetail = ordersDetailBean;
        activity.requestAppConfig();
        activity.showOrderDetail(activity.ordersDetail);
    }
}
