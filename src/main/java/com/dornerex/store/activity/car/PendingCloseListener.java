/*
 * Dialog button listener that finishes PendingPaymentActivity, ignoring the which index.
 */
package com.dornerex.store.activity.car;

import android.content.DialogInterface;

class PendingCloseListener implements DialogInterface.OnClickListener {
    final PendingPaymentActivity activity;

    PendingCloseListener(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
