package com.dornerex.store.model;

public class PotatoModel {

    private String packId;
    private String name;
    private String brand;
    private String origin;
    private String grade;
    private String size;
    private String color;
    private String texture;
    private String shape;
    private String packaging;
    private String storage;
    private String harvestDate;
    private String expiryDate;
    private String unit;
    private String weight;
    private String description;
    private String imageUrl;
    private int count;

    public String getGoodId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setHarvestDate(String harvestDate) {
        this.harvestDate = harvestDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
