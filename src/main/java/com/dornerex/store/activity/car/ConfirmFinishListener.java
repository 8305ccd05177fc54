/*
 * Dialog button listener that finishes EnsureOrderActivity. The which index is ignored, so any
 * button it is attached to closes the screen.
 */
package com.dornerex.store.activity.car;

import android.content.DialogInterface;

class ConfirmFinishListener implements DialogInterface.OnClickListener {
    final EnsureOrderActivity activity;

    ConfirmFinishListener(EnsureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
