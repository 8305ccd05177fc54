/*
 * This holds one gift's detail as strings plus an image array. Only goodsId, goodsName, picUrl and
 * price have getters. The remaining fields, including hits, sales, skuId, number, status, oriImg,
 * cityId, cess and images, can be set but not read through this class.
 */
package com.dornerex.store.model;

public class GiftDetail {

    private String goodsId;
    private String goodsName;
    private String picUrl;
    private String hits;
    private String sales;
    private String skuId;
    private String price;
    private String number;
    private String status;
    private String oriImg;
    private String cityId;
    private String cess;
    /**
     * The array is stored by reference in setImages, so later changes to the caller's array are
     * visible here.
     */
    private String[] images;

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

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOriImg(String oriImg) {
        this.oriImg = oriImg;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    /**
     * The array is kept as given, with no copy and no null check.
     */
    public void setImages(String[] images) {
        this.images = images;
    }
}
