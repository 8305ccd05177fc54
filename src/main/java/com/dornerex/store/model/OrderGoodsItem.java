/*
 * Serializable record of one good inside an order: id, name, quantity, price, original image and
 * name, city, tax text and picture, all held as text.
 */
package com.dornerex.store.model;

import java.io.Serializable;

/**
 * Java serialization writes all nine String fields of an instance.
 */
public class OrderGoodsItem implements Serializable {

    private String goodsId;
    private String goodsName;
    /**
     * num and price are text, so a line total such as 2 × 9.90 needs both parsed first.
     */
    private String num;
    private String price;
    private String oriImg;
    private String oriName;
    private String cityId;
    private String cess;
    private String picUrl;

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

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setOriImg(String oriImg) {
        this.oriImg = oriImg;
    }

    public void setOriName(String oriName) {
        this.oriName = oriName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
