/*
 * Full detail of one order: ids, creation and payment times, payment type, price parts, the con_
 * fields, courier fields, extra references, and lists of goods and log entries. Amounts are
 * strings, and only some fields have getters.
 */
package com.dornerex.store.model;

import java.util.List;

public class OrdersDetailBean {

    private String orderid;
    private String oid;
    /**
     * Creation and payment times stay as the strings received; no parsing happens here.
     */
    private String ctime;
    private String status;
    private String paytime;
    private String paytype;
    /**
     * The price parts are separate strings, and this class never combines them, so any arithmetic
     * needs parsing first.
     */
    private String price;
    private String couponsprice;
    private String postage;
    private String orderprice;
    private String con_name;
    /**
     * Of the con_ fields, con_cardid alone has no getter.
     */
    private String con_mobilephone;
    private String con_cardid;
    private String con_address;
    private String remark;
    private String kdorder;
    /**
     * kdtype is the only int field; kdorder beside it is a string.
     */
    private int kdtype;
    private String isgroup;
    private String redpackId;
    /**
     * redpackId, redpackMoney, stampid, giftboxid and priceBox have setters only.
     */
    private String redpackMoney;
    private String stampid;
    private String giftboxid;
    private String priceBox;
    /**
     * The goods list has a setter but no getter here.
     */
    private List<OrdersGoodsBean> listGoods;
    /**
     * getOrdersLogs returns this same list object, so changes a caller makes to it show here.
     */
    private List<OrdersLogBean> ordersLogs;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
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

    public void setCon_name(String con_name) {
        this.con_name = con_name;
    }

    public String getCon_name() {
        return con_name;
    }

    public void setCon_mobilephone(String con_mobilephone) {
        this.con_mobilephone = con_mobilephone;
    }

    public String getCon_mobilephone() {
        return con_mobilephone;
    }

    public void setCon_cardid(String con_cardid) {
        this.con_cardid = con_cardid;
    }

    public void setCon_address(String con_address) {
        this.con_address = con_address;
    }

    public String getCon_address() {
        return con_address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setKdorder(String kdorder) {
        this.kdorder = kdorder;
    }

    public String getKdorder() {
        return kdorder;
    }

    public void setKdtype(int kdtype) {
        this.kdtype = kdtype;
    }

    public int getKdtype() {
        return kdtype;
    }

    public void setIsgroup(String isgroup) {
        this.isgroup = isgroup;
    }

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

    public void setRedpackMoney(String redpackMoney) {
        this.redpackMoney = redpackMoney;
    }

    public void setStampid(String stampid) {
        this.stampid = stampid;
    }

    public void setGiftboxid(String giftboxid) {
        this.giftboxid = giftboxid;
    }

    public void setPriceBox(String priceBox) {
        this.priceBox = priceBox;
    }

    public void setListGoods(List<OrdersGoodsBean> listGoods) {
        this.listGoods = listGoods;
    }

    public void setOrdersLogs(List<OrdersLogBean> ordersLogs) {
        this.ordersLogs = ordersLogs;
    }

    public List<OrdersLogBean> getOrdersLogs() {
        return ordersLogs;
    }
}
