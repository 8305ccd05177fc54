/*
 * Dialog button listener for the favorites screen whose click does nothing but cancel the dialog
 * it belongs to.
 */
package com.dornerex.store.activity.personal;

import android.content.DialogInterface;

class MyKeepCancelListener implements DialogInterface.OnClickListener {

    final MyKeepActivity activity;

    MyKeepCancelListener(MyKeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
