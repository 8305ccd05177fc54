/*
 * After the server accepts a quantity change for one cart row, applies the same step locally
 * instead of reloading the cart. The count goes up or down by one, the row is redrawn, and the
 * totals and cart count are recomputed.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.ShopCar;

class CarQuantityCallback extends ToastCallback<String> {
    final CarFragment fragment;
    final int position;
    final boolean isAdd;

    CarQuantityCallback(CarFragment fragment, int position, boolean isAdd) {
        this.fragment = fragment;
        this.position = position;
        this.isAdd = isAdd;
    }

    @Override
    public void setValue(String result) {
        ShopCar item = fragment.cartItems.get(position);
        // The count is stored as a string, e.g. "3" becomes "4" when adding. position must still
        // point at the same row as when the request was sent.
        int number = Integer.parseInt(item.getNumber());
        item.setNumber(String.valueOf(isAdd ? number + 1 : number - 1));
        fragment.adapter.notifyItemChanged(position);
        fragment.recalcPrices();
        fragment.updateCartCount();
    }
}
