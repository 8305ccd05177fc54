/*
 * On a successful server reply, deletes from the local cart database every item currently listed
 * in AppManager.cartItems, using each item's id as text; the reply text is ignored.
 */
package com.shop.store.utils;

import com.dornerex.store.base.request.ToastCallback;

final class ClearCartCallback extends ToastCallback {

    /**
     * 删除购物车商品操作回调
     */
	@Override
	public void setValue(Object obj) {
		removeCartItems((String) obj);
	}
	
	
	@Override
	public void setText(String msg) {
		super.setText(msg);
	}

	public void removeCartItems(String string) {
		for(int i = 0 ; i < AppManager.cartItems.size(); i++){
			AppManager.dbManager.deleteCarItem(""+AppManager.cartItems.get(i).id);
		}
	}
	
}
