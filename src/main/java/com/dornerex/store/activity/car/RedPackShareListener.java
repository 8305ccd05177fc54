/*
 * Dialog button listener that hands any click it receives to the pending-payment screen's red pack
 * share.
 */
package com.dornerex.store.activity.car;

import android.content.DialogInterface;

class RedPackShareListener implements DialogInterface.OnClickListener {
    final PendingPaymentActivity activity;

    RedPackShareListener(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.shareRedpack();
    }
}
