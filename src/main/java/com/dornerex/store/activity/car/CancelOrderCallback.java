/*
 * Handles the cancel-order request for PendingPaymentActivity. A value triggers a success toast,
 * notifyPaymentChanged("7") and finish, while an error text only shows a failure toast.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.ToastUtils;

class CancelOrderCallback extends ToastCallback {
    final PendingPaymentActivity activity;

    CancelOrderCallback(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object obj) {
        // The value is cast to String, so a non-String value throws ClassCastException.
        onCancelSucceeded((String) obj);
    }

    public void onCancelSucceeded(String str) {
        ToastUtils.showToast("取消订单成功");
        // This runs before finish, while the activity is still alive.
        activity.notifyPaymentChanged("7");
        activity.finish();
    }

    @Override
    public void setText(String str) {
        ToastUtils.showToast("取消订单失败");
    }
}
