/*
 * Receives paged order results for OrdersListPager: each page is appended to the pager's list and
 * redisplayed, while any error text empties the list and shows the no-data view.
 */
package com.dornerex.store.base.pager;

import android.view.View;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.OrderList;

class OrdersListCallback extends ToastCallback<OrderList> {

    final OrdersListPager pager;

    OrdersListCallback(OrdersListPager pager) {
        this.pager = pager;
    }

    @Override
    public void setValue(OrderList orderList) {
        pager.orders.addAll(orderList.getOrders());
        pager.showOrders(pager.orders);
        // Tells the list whether all orders are in; for example, 10 loaded of a total of 10 passes
        // true.
        pager.listView.onLoadFinished(pager.orders.size() == orderList.getTotalCount());
    }

    @Override
    public void setText(String result) {
        pager.noDataLayout.setVisibility(View.VISIBLE);
        pager.orders.clear();
        pager.showOrders(pager.orders);
        pager.listView.onLoadFinished(false);
    }

}
