/*
 * Serializable goods line with a name, picture URL, price string and an int count. image, name and
 * cityId have setters only.
 */
package com.dornerex.store.model;

import java.io.Serializable;

public class NumGood implements Serializable {

    private String goodsName;
    private String picUrl;
    private String image;
    private String name;
    private String price;
    /**
     * The count is an int, while price is a string.
     */
    private int num;
    private String cityId;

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

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
