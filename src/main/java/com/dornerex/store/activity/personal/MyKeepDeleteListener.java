/*
 * Confirm button of the favorites delete dialog: asks the activity to remove the favorite at
 * deletePosition for userId, then cancels the dialog, so deletePosition must still point at the
 * chosen item.
 */
package com.dornerex.store.activity.personal;

import android.content.DialogInterface;

class MyKeepDeleteListener implements DialogInterface.OnClickListener {

    final MyKeepActivity activity;

    MyKeepDeleteListener(MyKeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeFavorite(activity.userId, activity.keeps.get(activity.deletePosition).getId());
        dialog.cancel();
    }
}
