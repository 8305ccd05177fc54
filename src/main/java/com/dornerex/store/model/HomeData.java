/*
 * Groups the data for one home view: a product, a list of contact entries and a list of name-value
 * pictures.
 */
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

    /**
     * Stores the list reference as passed, so later changes to that list show through getMembers.
     */
    public void setMembers(List<ContactInfo> members) {
        this.members = members;
    }

    public List<ContactInfo> getMembers() {
        return members;
    }

    public List<NameValue> getPictures() {
        return pictures;
    }

    public void setPictures(List<NameValue> pictures) {
        this.pictures = pictures;
    }
}
