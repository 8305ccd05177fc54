/*
 * Dialog button listener that starts order cancellation through
 * PendingPaymentActivity.cancelOrder, ignoring which button index is reported.
 */
package com.dornerex.store.activity.car;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final PendingPaymentActivity activity;

    ConfirmCancelListener(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.cancelOrder();
    }
}
