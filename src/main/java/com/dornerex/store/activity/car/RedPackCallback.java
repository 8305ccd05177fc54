/*
 * Stores the fetched share-redpack data on PendingPaymentActivity, logs its share URL and shows
 * the redpack dialog.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.MyShareRedPack;
import com.shop.store.utils.AppLog;

class RedPackCallback extends ToastCallback<MyShareRedPack> {
    final PendingPaymentActivity activity;

    RedPackCallback(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(MyShareRedPack myShareRedPack) {
        // The field is set before showRedpackDialog, so the dialog reads this bean. A null bean
        // throws at getShareUrl.
        activity.redpack = myShareRedPack;
        AppLog.logInfo("mRedPackUrl=" + activity.redpack.getShareUrl());
        activity.showRedpackDialog();
    }
}
