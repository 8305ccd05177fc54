/*
 * Handles one page of orders for the third orders screen; a successful page is appended to the
 * activity's list and redrawn, while a failure shows the base message and then either reveals the
 * no-data view or only resets the list footer.
 */
package com.dornerex.store.activity.personal;

import android.view.View;
import android.widget.LinearLayout;

import com.dornerex.store.R;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.OrderList;

class MyOrdersActivity3Callback extends ToastCallback<OrderList> {

    final MyOrdersActivity3 activity;

    MyOrdersActivity3Callback(MyOrdersActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(OrderList orderList) {
        activity.orders.addAll(orderList.getContents());
        activity.listView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_nodata).setVisibility(View.GONE);
        activity.showOrders(activity.orders);
        // Everything is loaded once the accumulated count reaches the server total, e.g. 15 of 23
        // gives false and 23 of 23 gives true.
        activity.listView.onLoadFinished(activity.orders.size() == orderList.getTotalNum());
    }

    @Override
    public void setText(String value) {
        super.setText(value);
        if (activity.orders.isEmpty()) {
            activity.listView.setVisibility(View.GONE);
            ((LinearLayout) activity.findViewById(R.id.ll_nodata)).
                    setVisibility(View.VISIBLE);
        } else {  // 已显示的订单保留，底部恢复"点击加载更多"
            activity.listView.onLoadFinished(false);
        }
    }
}
