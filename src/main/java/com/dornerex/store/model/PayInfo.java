/*
 * Payment summary of an order: ids, times, status, payment type and price parts, all strings,
 * under the same names as the first ten fields of OrdersDetailBean. orderid, oid, ctime and status
 * are set only. Payment time, payment type and each price part can be read back.
 */
package com.dornerex.store.model;

public class PayInfo {

    private String orderid;
    private String oid;
    private String ctime;
    private String status;
    private String paytime;
    private String paytype;
    private String price;
    private String couponsprice;
    private String postage;
    private String orderprice;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setCouponsprice(String couponsprice) {
        this.couponsprice = couponsprice;
    }

    public String getCouponsprice() {
        return couponsprice;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getPostage() {
        return postage;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getOrderprice() {
        return orderprice;
    }
}
