/*
 * Hands the loaded list of cart items to the cart fragment's showCartItems, with no processing of
 * its own.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.ShopCar;

import java.util.List;

class CarListCallback extends ToastCallback<List<ShopCar>> {
    final CarFragment fragment;

    CarListCallback(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setValue(List<ShopCar> cars) {
        fragment.showCartItems(cars);
    }
}
