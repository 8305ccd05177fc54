/*
 * Holds one showcase good for display: id, name, picture, tax text, tag, country name and flag
 * image, price, SKU, hit and sale counts, shipping code and images, all written through setters.
 */
package com.dornerex.store.model;

public class ShowCase {

    private String id;
    private String goodsName;
    private String picUrl;
    private String cess;
    private String tagsName;
    private String countryName;
    private String countryImage;
    private String price;
    private String skuId;
    /**
     * hits and sales are text here, unlike the int counts of Good and GoodMore.
     */
    private String hits;
    private String sales;
    private int shipType;
    private String[] images;

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryImage(String countryImage) {
        this.countryImage = countryImage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array change these
     * images.
     */
    public void setImages(String[] images) {
        this.images = images;
    }
}
