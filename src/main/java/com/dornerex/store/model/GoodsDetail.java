/*
 * Groups an Order with its image URLs and a list of NameValue options, each with a setter and a
 * getter.
 */
package com.dornerex.store.model;

import java.util.List;

public class GoodsDetail {

    private Order order;
    private String[] images;
    private List<NameValue> options;

    public void setOrder(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String[] getImages() {
        return images;
    }

    public void setOptions(List<NameValue> options) {
        this.options = options;
    }

    public List<NameValue> getOptions() {
        return options;
    }
}
