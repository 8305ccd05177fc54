/*
 * Opens PendingPaymentActivity for one order when the row's detail link is tapped. The whole order
 * is passed as a Serializable extra under the key myOrdersBean, and the activity is started from
 * the owning adapter's context.
 */
package com.dornerex.store.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.model.MyOrdersBean;

class OrdersDetailClickListener implements View.OnClickListener {
    final OrdersAdapter adapter;
    final MyOrdersBean bean;

    OrdersDetailClickListener(OrdersAdapter adapter, MyOrdersBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        //跳转到单笔订单详情
        Intent intent = new Intent();
        intent.setClass(adapter.context, PendingPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("myOrdersBean", bean);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);

    }
}
