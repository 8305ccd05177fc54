/*
 * Holds one good as a plain mutable record: ids, display name, price and tax text, hit and sale
 * counts, brand and country labels, a shipping code and an image list. Values go in through
 * setters and come out through getters, with no conversion or checks in between.
 */
package com.dornerex.store.model;

public class Good {

    private String id;
    private String picUrl;
    /**
     * Price and cess are kept as text, so any arithmetic on them needs the caller to parse them
     * first.
     */
    private String price;
    private String name;
    private String cess;
    private int hits;
    private int sales;
    private String bandName;
    private String countryName;
    private String countryImage;
    private String skuId;
    private int shipType;
    private String isPackage;
    private String[] images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public void setCess(String cess) {
        this.cess = cess;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setBandName(String bandName) {
        this.bandName = bandName;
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

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Returns the value stored by setSales; the read and write names differ but share one field.
     */
    public int getSoldCount() {
        return sales;
    }

    public int getShipType() {
        return shipType;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    public void setIsPackage(String isPackage) {
        this.isPackage = isPackage;
    }

    /**
     * Hands back the stored array itself, so edits by a caller change this object's images too.
     */
    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }
}
