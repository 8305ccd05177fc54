/*
 * After a cart change succeeds, reloads the whole cart for the same user through fetchCart; the
 * result text itself is ignored.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;

class CarReloadCallback extends ToastCallback<String> {
    final CarFragment fragment;
    final String userId;

    CarReloadCallback(CarFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void setValue(String result) {
        fragment.fetchCart(userId);
    }
}
