/*
 * Writes the four wallet figures (balance, coupons, stamps and lucky money) into
 * MyWalletFragment's text views, converting each with String.valueOf.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Wallet;

class WalletCountCallback extends ToastCallback<Wallet> {
	final MyWalletFragment fragment;
	
	WalletCountCallback(MyWalletFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void setValue(Wallet result) {
		fragment.balanceView.setText(String.valueOf(result.getBalance()));
		fragment.couponView.setText(String.valueOf(result.getCoupon()));
		fragment.stampView.setText(String.valueOf(result.getStampNum()));
		fragment.luckyMoneyView.setText(String.valueOf(result.getLuckyMoney()));
	}
	
}
