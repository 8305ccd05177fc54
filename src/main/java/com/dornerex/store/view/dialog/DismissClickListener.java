/*
 * Click handler that only dismisses the given action sheet's dialog, with no callback to anyone.
 */
package com.dornerex.store.view.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActionSheetDialog sheet;

    DismissClickListener(final ActionSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
    }
}
