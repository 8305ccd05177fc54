/*
 * This holds a purchased or listed item's display data as strings: picture, price, quantity, name,
 * SKU, cess, pack id and sales. num can only be set, while remark can only be read, so through
 * these methods it stays null.
 */
package com.dornerex.store.model;

public class ExtraInfo {

    private String picUrl;
    /**
     * The price stays text, and no conversion happens here.
     */
    private String price;
    private String num;
    private String goodsName;
    private String skuId;
    private String cess;
    /**
     * This pack id is copied in and out unchanged, with the same name as the field in GiftPack.
     */
    private String goodsIdPack;
    private String sales;
    private String remark;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public String getCess() {
        return cess;
    }

    public void setGoodsIdPack(String goodsIdPack) {
        this.goodsIdPack = goodsIdPack;
    }

    public String getGoodsIdPack() {
        return goodsIdPack;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSales() {
        return sales;
    }

    public String getRemark() {
        return remark;
    }
}
