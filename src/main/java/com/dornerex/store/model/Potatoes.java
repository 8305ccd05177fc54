package com.dornerex.store.model;

import java.util.List;

public class Potatoes {

    private String category;
    private String summary;
    private List<PotatoModel> items;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<PotatoModel> getItems() {
        return items;
    }

    public void setItems(List<PotatoModel> items) {
        this.items = items;
    }
}
