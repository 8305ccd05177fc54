/*
 * Dismisses the dialog when it is cancelled, for example by the back button; no fragment state
 * changes.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.DialogInterface;

class CarDialogCancelListener implements DialogInterface.OnCancelListener {
	final CarFragment fragment;
	
	CarDialogCancelListener(CarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
