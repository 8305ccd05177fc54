/*
 * This holds one gift pack, with every value, including prices and counts, kept as a String. It is
 * Serializable, so it can travel in an Intent. getSoldPercent is the only method that computes
 * anything: it parses soldCount and maxNum to give the percentage sold. Several fields, such as
 * skuId, cityId, quantity, remark, sceneId, maxBuy and type, have setters only.
 */
package com.dornerex.store.model;

import java.io.Serializable;

public class GiftPack implements Serializable {

    private String skuId;
    private String goodsName;
    private String picUrl;
    private String marketPrice;
    private String cityId;
    private String shipType;
    private String quantity;
    private String price;
    private String goodsIdPack;
    /**
     * This field is the denominator in getSoldPercent, so it must hold a number for that method to
     * work.
     */
    private String maxNum;
    private String remark;
    private String sceneId;
    /**
     * This field is the numerator in getSoldPercent and is read as a double.
     */
    private String soldCount;
    private String maxBuy;
    private String type;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getShipType() {
        return shipType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setGoodsIdPack(String goodsIdPack) {
        this.goodsIdPack = goodsIdPack;
    }

    public String getGoodsIdPack() {
        return goodsIdPack;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public void setMaxBuy(String maxBuy) {
        this.maxBuy = maxBuy;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Take soldCount "30" and maxNum "120": 30 / 120 * 100 gives 25.0. A maxNum of "0" gives
     * Infinity, or NaN when soldCount is also "0". A null field throws NullPointerException, and
     * non-numeric text throws NumberFormatException.
     */
    public double getSoldPercent() {
        return Double.parseDouble(soldCount) / Double.parseDouble(maxNum) * 100;
    }
}
