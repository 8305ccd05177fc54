/*
 * Dialog button handler that dismisses the dialog and then finishes the comment activity without
 * setting a result.
 */
package com.dornerex.store.activity.personal;

import android.content.DialogInterface;

class CommentCloseListener implements DialogInterface.OnClickListener {
    final CommentGoodsActivity activity;

    CommentCloseListener(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
