/*
 * Opens GoodDetailsActivity for the goods row tapped inside an order, sending that item's goodsid
 * as the good_id extra.
 */
package com.dornerex.store.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.model.MyOrdersBean;

class OrdersItemClickListener implements AdapterView.OnItemClickListener {
    final OrdersAdapter adapter;
    final MyOrdersBean bean;

    OrdersItemClickListener(OrdersAdapter adapter, MyOrdersBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转详情界面
        Intent intent = new Intent();
        intent.setClass(adapter.context, GoodDetailsActivity.class);
        // position indexes the same order item list that the nested goods adapter was built from
        // in OrdersAdapter, so the row and the item match.
        intent.putExtra("good_id", bean.getOrderItem().get(position).goodsid);
        adapter.context.startActivity(intent);
    }
}
