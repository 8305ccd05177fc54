/*
 * Handles taps on an order's nested goods list. The tapped position indexes the order's goods
 * items, and that item's goods id is passed as the "good_id" extra to GoodDetailsActivity, started
 * from the adapter's context.
 */
package com.dornerex.store.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.model.OrdersGoodsBean;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final PendingPaymentGoodsAdapter adapter;
    final OrdersGoodsBean bean;

    GoodsItemClickListener(PendingPaymentGoodsAdapter adapter, OrdersGoodsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, GoodDetailsActivity.class);
        // The position matches because the nested list's adapter is built from this same
        // getGoodsItems list.
        intent.putExtra("good_id", bean.getGoodsItems().get(position).getGoodsId());
        adapter.context.startActivity(intent);
    }
}
