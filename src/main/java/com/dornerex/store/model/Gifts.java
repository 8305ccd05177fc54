package com.dornerex.store.model;

import java.util.List;

public class Gifts {

    private String title;
    private List<GiftPack> packs;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPacks(List<GiftPack> packs) {
        this.packs = packs;
    }

    public List<GiftPack> getPacks() {
        return packs;
    }
}
