/*
 * Serializable order summary with public string fields for ids, prices and flags, and a private
 * list of its OrdersGoodsBean items.
 */
package com.dornerex.store.model;

import java.io.Serializable;
import java.util.List;

public class MyOrdersBean implements Serializable {

    public String orderid;
    public String oid;
    public String orderprice;
    public String postage;
    public String status;
    public String isgroup;
    public String iscommentOrder;
    public String iscommentgoods;
    /**
     * For a serialized order to carry its items, this list must be Serializable, and
     * OrdersGoodsBean is.
     */
    private List<OrdersGoodsBean> orderItem;

    public void setOrderItem(List<OrdersGoodsBean> orderItem) {
        this.orderItem = orderItem;
    }

    public List<OrdersGoodsBean> getOrderItem() {
        return orderItem;
    }
}
