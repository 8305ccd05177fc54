/*
 * Click handler bound to one action-sheet row: it reports that row's position to the sheet's
 * listener, then dismisses the sheet's dialog.
 */
package com.dornerex.store.view.dialog;

import android.view.View;

class ActionSheetItemClickListener implements View.OnClickListener {

    final ActionSheetDialog sheet;
    final ActionSheetDialog.ActionSheetListener listener;
    final int position;

    ActionSheetItemClickListener(final ActionSheetDialog sheet, final ActionSheetDialog.ActionSheetListener listener, final int position) {
        this.sheet = sheet;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position);
        // Dismissal runs after the callback, so the listener still sees the dialog open.
        sheet.dialog.dismiss();
    }
}
