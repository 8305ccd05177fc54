/*
 * Button handler that closes the dialog and clears the fragment's payPending flag, so no checkout
 * follows from it.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.DialogInterface;

class CarDismissClickListener implements DialogInterface.OnClickListener {
	final CarFragment fragment;
	
	CarDismissClickListener(CarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.payPending = false;
	}
}
