/*
 * Positive-button handler for AlertDialog: it runs the caller's listener when one was given, then
 * dismisses the dialog.
 */
package com.dornerex.store.view.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final View.OnClickListener listener;

    PositiveClickListener(final AlertDialog dialog, final View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the button then only closes the dialog.
        if (listener != null)
            listener.onClick(v);
        dialog.dialog.dismiss();
    }
}
