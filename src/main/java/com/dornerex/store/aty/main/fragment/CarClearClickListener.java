/*
 * Empties the shopping cart on click, and the path depends on login state. A guest's cart is
 * deleted from the local database one item at a time. A logged-in cart goes through the fragment's
 * clearCart. Either way the empty layout is shown and the callback is told the count is now 0.
 */
package com.dornerex.store.aty.main.fragment;

import android.view.View;

import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.AppLog;

class CarClearClickListener implements View.OnClickListener {

	CarClearClickListener(CarFragment fragment) {
		this.fragment = fragment;
	}
	
	final CarFragment fragment;
	
	@Override public void onClick(View v) {
		if(MyApplication.getInstance().getUserInfo()==null) {
			for (int i = 0; i < fragment.cartItems.size(); i++) {
				AppLog.logInfo("dbManager="+String.valueOf(fragment.dbManager)+",shopAdapterList="+String.valueOf(fragment.cartItems)+"shopAdapterList.get(i)"+String.valueOf(fragment.cartItems.get(i))+"shopAdapterList.get(i).getId()"+fragment.cartItems.get(i).getId());
				fragment.dbManager.deleteCarItem(fragment.cartItems.get(i).getId());
			}
			// The list is cleared only after the loop, so each index stays valid while items are
			// deleted. Setting the adapter again then redraws the empty list.
			fragment.cartItems.clear();
			fragment.recyclerView.setAdapter(fragment.adapter);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.callback.onCountChanged(0);
		}else{
			fragment.clearCart(fragment.userId);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.callback.onCountChanged(0);
		}
	}
}
