/*
 * Dialog button handler that only dismisses the dialog and leaves the comment activity open,
 * unlike CommentCloseListener, which also finishes it.
 */
package com.dornerex.store.activity.personal;

import android.content.DialogInterface;

class CommentCancelListener implements DialogInterface.OnClickListener {
    final CommentGoodsActivity activity;

    CommentCancelListener(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
