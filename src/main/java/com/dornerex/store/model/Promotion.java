package com.dornerex.store.model;

/**
 * Holds one promotion entry: good id, name, picture, shipping code, group id and size, with a text
 * price beside a numeric group price.
 */
public class Promotion {

    /**
     * price is text while groupPrice is a double, so comparing them needs price parsed first, for
     * example "19.90" against 19.9.
     */
    private String price;
    private String goodsId;
    private String goodsName;
    private String picUrl;
    private int shipType;
    /**
     * groupSize reads as 0 until set.
     */
    private int groupSize;
    private double groupPrice;
    /**
     * groupId is text and stored as given; an unset value reads back as null.
     */
    private String groupId;

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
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

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
