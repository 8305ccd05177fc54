package com.dornerex.store.model;

import java.io.Serializable;

public class GiftPack implements Serializable {

    private String id;
    private String title;
    private String description;
    private String validDate;
    private String stock;
    private String tag;
    private String quantity;
    private String expireTime;
    private String status;
    private String price;
    private String remark;
    private String sceneId;
    private String link;
    private String originalPrice;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getDiscountPercent() {
        return Double.parseDouble(link) / Double.parseDouble(price) * 100;
    }
}
