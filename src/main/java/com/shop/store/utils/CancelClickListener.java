/*
 * Dialog button listener that cancels the dialog on any button, whichever was pressed.
 */
package com.shop.store.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
