/*
 * One page of orders with the total count. getTotalNum and getContents return the same values as
 * getTotalCount and getOrders under other names.
 */
package com.dornerex.store.model;

import java.util.List;

public class OrderList {

    private int totalCount;
    private List<MyOrdersBean> orders;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalNum() {
        return totalCount;
    }

    public void setOrders(List<MyOrdersBean> orders) {
        this.orders = orders;
    }

    public List<MyOrdersBean> getOrders() {
        return orders;
    }

    public List<MyOrdersBean> getContents() {
        return orders;
    }
}
