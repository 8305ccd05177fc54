/*
 * On the dialog's positive button, raises the cart item's quantity by one and, if a payment was
 * pending, goes on to order confirmation.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.DialogInterface;

class CarConfirmDialogListener implements DialogInterface.OnClickListener {
	final CarFragment fragment;
	
	CarConfirmDialogListener(CarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// cartNumber is held as text, so "2" is parsed to 2 and sent back as "3".
		int result = Integer.parseInt(fragment.cartNumber) + 1;
		fragment.updateCartNumber(fragment.userId, String.valueOf(result), fragment.cartId, true,fragment.position);
		if(fragment.payPending){
			fragment.goToEnsureOrder();
		}
		// Cleared whether or not checkout went ahead, so the next dialog starts with no pending
		// payment.
		fragment.payPending = false;
	}
}
