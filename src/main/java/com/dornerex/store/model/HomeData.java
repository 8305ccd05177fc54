package com.dornerex.store.model;

import java.util.List;

public class HomeData {

    private Product product;
    private List<ContactInfo> members;
    private List<NameValue> pictures;

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setBanners(List<ContactInfo> members) {
        this.members = members;
    }

    public List<ContactInfo> getBanners() {
        return members;
    }

    public List<NameValue> getCategories() {
        return pictures;
    }

    public void setCategories(List<NameValue> pictures) {
        this.pictures = pictures;
    }
}
