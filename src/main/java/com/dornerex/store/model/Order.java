/*
 * Holds one order line for a good: id, name, picture and original image, shipping code, group size
 * and group price, unit price, SKU id and two status codes. Every accessor maps to exactly one
 * field with no checks.
 */
package com.dornerex.store.model;

public class Order {

    private String goodsId;
    private String goodsName;
    private String picUrl;
    private String oriImg;
    private int shipType;
    private int groupSize;
    /**
     * Both prices are doubles here, unlike the text prices of Good and GoodMore, so binary
     * rounding applies; for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double groupPrice;
    private double price;
    /**
     * skuId is an int here, while Good and GoodMore hold their SKU ids as text.
     */
    private int skuId;
    /**
     * goodStatus and saleStatus are stored as given and read as zero until set.
     */
    private int goodStatus;
    private int saleStatus;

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

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setOriImg(String oriImg) {
        this.oriImg = oriImg;
    }

    public String getOriImg() {
        return oriImg;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    public int getShipType() {
        return shipType;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setGoodStatus(int goodStatus) {
        this.goodStatus = goodStatus;
    }

    public int getGoodStatus() {
        return goodStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getSaleStatus() {
        return saleStatus;
    }
}
