package com.dornerex.store.model;

public class Product {

    private String name;
    private String code;
    private String image;
    private String url;
    private int stock;
    private int sales;
    private double price;

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsId() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getShipType() {
        return stock;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getGroupSize() {
        return sales;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
