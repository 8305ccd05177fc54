package com.dornerex.store.aty.main.fragment;

import android.content.DialogInterface;

class CarDialogDismissListener implements DialogInterface.OnCancelListener {
	final CarFragment fragment;
	
	CarDialogDismissListener(CarFragment f){
		fragment = f;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
