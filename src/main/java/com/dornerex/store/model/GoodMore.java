/*
 * Holds the fuller record of one good: ids, name, prices, tax text, brand and origin, city,
 * shipping, counts, purchase limit, time left, status codes and stock. Every accessor reads or
 * writes one field directly with no validation, and a few getters expose a field under another
 * name.
 */
package com.dornerex.store.model;

public class GoodMore {

    private String skuId;
    /**
     * goodsId and skuId are separate fields; getId returns goodsId, while getSkuId returns skuId.
     */
    private String goodsId;
    private String price;
    private String name;
    private String cess;
    private String isPackage;
    private String picUrl;
    private String brand;
    private String countryName;
    private String countryImage;
    private String keepTime;
    /**
     * cityId is an int here, while OrderGoodsItem and PotatoModel keep their city ids as text.
     */
    private int cityId;
    private int shipType;
    private int hits;
    private int sales;
    /**
     * marketPrice sits beside price as separate text; nothing here relates or compares the two.
     */
    private String marketPrice;
    private String description;
    /**
     * leftTime is a long, unlike text time fields such as keepTime; no unit or clock is applied
     * here.
     */
    private long leftTime;
    private int maxBuy;
    private String tagUrl;
    /**
     * goodStatus, saleStatus and stock are plain ints with no range check; zero or negative values
     * are stored as given.
     */
    private int goodStatus;
    private int saleStatus;
    private int stock;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCess() {
        return cess;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    /**
     * getPackage and setPackage read and write the isPackage field, which holds text rather than a
     * boolean.
     */
    public String getPackage() {
        return isPackage;
    }

    public void setPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public void setCountryImage(String countryImage) {
        this.countryImage = countryImage;
    }

    public void setKeepTime(String keepTime) {
        this.keepTime = keepTime;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    /**
     * Reads the field written by setSales.
     */
    public int getSalesCount() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * getMaxBuy and getMaxCount both return maxBuy, so either name reads the same limit.
     */
    public int getMaxBuy() {
        return maxBuy;
    }

    public int getMaxCount() {
        return maxBuy;
    }

    public void setMaxBuy(int maxBuy) {
        this.maxBuy = maxBuy;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public int getGoodStatus() {
        return goodStatus;
    }

    public void setGoodStatus(int goodStatus) {
        this.goodStatus = goodStatus;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
