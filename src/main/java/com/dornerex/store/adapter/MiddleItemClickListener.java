/*
 * Click listener that keeps a CartAdapter middle row's holder and its adapter; its onClick does
 * nothing.
 */
package com.dornerex.store.adapter;

import android.view.View;

class MiddleItemClickListener implements View.OnClickListener {
    final CartAdapter.MiddleHolder holder;
    final CartAdapter adapter;

    MiddleItemClickListener(CartAdapter.MiddleHolder holder, CartAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
