package com.dornerex.store.model;

import java.io.Serializable;

public class OrderGoodsItem implements Serializable {

    private String orderId;
    private String orderNo;
    private String goodsId;
    private String goodsName;
    private String price;
    private String number;
    private String specs;
    private String image;
    private String status;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
