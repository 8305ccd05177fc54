/*
 * Runs when the dialog is cancelled and only dismisses it; the fragment's fields are left
 * untouched.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.DialogInterface;

class CarDialogDismissListener implements DialogInterface.OnCancelListener {
	final CarFragment fragment;
	
	CarDialogDismissListener(CarFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
