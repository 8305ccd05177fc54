/*
 * Result of placing an order: an id, an order number, a price and a city id. The number's setter
 * is named setOrder_number, while the field and getter use orderNumber, so input keyed
 * order_number fills it.
 */
package com.dornerex.store.model;

public class PostOrder {

    private String orderid;
    private String orderNumber;
    private String orderprice;
    private String cityid;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrder_number(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }
}
