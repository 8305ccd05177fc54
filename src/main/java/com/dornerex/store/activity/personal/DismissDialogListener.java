/*
 * Dialog button handler for the settings screen that only dismisses its own dialog.
 */
package com.dornerex.store.activity.personal;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    DismissDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
