/*
 * On the button press, collects the checked items for the city, opens order confirmation, and then
 * marks a payment as pending.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.DialogInterface;

class CarRetryDialogListener implements DialogInterface.OnClickListener {
	final CarFragment fragment;
	CarRetryDialogListener(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.collectCheckedInCity();
		fragment.goToEnsureOrder();
		fragment.payPending = true;
	}
}
