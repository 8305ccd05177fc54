/*
 * Default-button handler for AlertDialog that closes the wrapped dialog without calling anything
 * else.
 */
package com.dornerex.store.view.dialog;

import android.view.View;

class DismissOnlyClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissOnlyClickListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
