/*
 * Holds one product: name, goods id, image and original image, shipping code, group size and
 * price.
 */
package com.dornerex.store.model;

public class Product {

    private String name;
    private String goodsId;
    private String image;
    private String oriImg;
    private int shipType;
    private int groupSize;
    /**
     * price is a double, so a value like 9.9 is kept in binary floating point, not exact decimal.
     */
    private double price;

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns the field set by setName.
     */
    public String getTitle() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    /**
     * getImage and getImageUrl both return the image field.
     */
    public String getImageUrl() {
        return image;
    }

    public void setOriImg(String oriImg) {
        this.oriImg = oriImg;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
