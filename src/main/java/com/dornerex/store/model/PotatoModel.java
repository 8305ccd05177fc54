/*
 * Holds one item of a timed sale listing: pack good id, name, picture, market and sale price,
 * city, SKU, quantity, sale limit, sold count, up and down times, expiry, unit, tax text, original
 * image, shipping code and a sold percentage. All values but soldPercent are text and pass through
 * unchanged.
 */
package com.dornerex.store.model;

public class PotatoModel {

    /**
     * goodsIdPack is what PotatoItemClickListener sends as the "good_id" extra when an item is
     * tapped.
     */
    private String goodsIdPack;
    private String name;
    private String picUrl;
    private String marketPrice;
    private String cityId;
    private String skuId;
    private String num;
    private String price;
    private String maxSale;
    private String soldCount;
    private String upTime;
    private String downTime;
    private String expiryDate;
    private String unit;
    private String cess;
    private String oriImg;
    /**
     * shipType is text here, while Good, Order and Product keep it as an int.
     */
    private String shipType;
    /**
     * soldPercent is stored as given; nothing here derives it from soldCount and maxSale, so a
     * caller with 30 sold of 120 must pass 25 itself.
     */
    private int soldPercent;

    public String getGoodsIdPack() {
        return goodsIdPack;
    }

    public void setGoodsIdPack(String goodsIdPack) {
        this.goodsIdPack = goodsIdPack;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMaxSale() {
        return maxSale;
    }

    public void setMaxSale(String maxSale) {
        this.maxSale = maxSale;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public void setOriImg(String oriImg) {
        this.oriImg = oriImg;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public int getSoldPercent() {
        return soldPercent;
    }

    public void setSoldPercent(int soldPercent) {
        this.soldPercent = soldPercent;
    }
}
