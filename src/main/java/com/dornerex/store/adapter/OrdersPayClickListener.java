/*
 * Handles the action button in an order row, following the same status and comment-flag rules that
 * OrdersAdapter used to choose its label.
 */
package com.dornerex.store.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.activity.personal.EditCommentActivity;
import com.dornerex.store.model.MyOrdersBean;

/**
 * 去支付/查看物流/点评 点击监听
 */
class OrdersPayClickListener implements View.OnClickListener {
    final OrdersAdapter adapter;
    final MyOrdersBean bean;

    OrdersPayClickListener(OrdersAdapter adapter, MyOrdersBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // A comment flag of "1" takes priority, so status "0" with flag "1" opens the comment
        // screen. Status "0" or "5" without the flag opens the order detail screen.
        if (("0".equals(bean.status) || "5".equals(bean.status)) && !"1".equals(bean.iscommentOrder)) {  //去支付或查看物流
            //跳转到单笔订单详情界面
            Intent intent = new Intent();
            intent.setClass(adapter.context, PendingPaymentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("myOrdersBean", bean);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else if ("1".equals(bean.iscommentOrder)) {  //待点评
            //跳转到点评界面
            Intent intent = new Intent(adapter.context, EditCommentActivity.class);
            // The order goes to EditCommentActivity under this fully qualified extra key. Any
            // other status without the comment flag does nothing.
            intent.putExtra("com.dornerex.store.MY_COMMENT_ORDER", bean);
            adapter.context.startActivity(intent);
        }
    }
}
