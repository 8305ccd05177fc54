/*
 * Dismisses a dialog on the cart screen when it is cancelled, for example by the back key.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.DialogInterface;

class CarCancelListener implements DialogInterface.OnCancelListener {
    final CarFragment fragment;

    CarCancelListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
