/*
 * Opens GoodDetailsActivity for the tapped goods row of the order, passing that item's goods id as
 * "good_id".
 */
package com.dornerex.store.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.aty.classify.GoodDetailsActivity;

class OrderGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final PendingPaymentActivity activity;

    OrderGoodsItemClickListener(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, GoodDetailsActivity.class);
        // position indexes order.getOrderItem(), so the list rows must follow that list's order. A
        // position beyond its size throws IndexOutOfBoundsException.
        intent.putExtra("good_id", activity.order.getOrderItem().get(position).goodsid);
        activity.startActivity(intent);
    }
}
