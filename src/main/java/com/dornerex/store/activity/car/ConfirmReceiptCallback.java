/*
 * Handles the confirm-receipt result on the pending-payment screen. It shows the success toast,
 * passes status "6" to the activity's notifyStatusChanged and then closes the activity.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.ToastUtils;

class ConfirmReceiptCallback extends ToastCallback<String> {
    final PendingPaymentActivity activity;

    ConfirmReceiptCallback(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(String str) {
        ToastUtils.showToast("确认收货成功");
        activity.notifyStatusChanged("6");
        activity.finish();
    }
}
