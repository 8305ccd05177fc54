package com.dornerex.store.model;

public class MyShareRedPack {

    private String shareTitle;
    private String sharePackId;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSharePackId(String sharePackId) {
        this.sharePackId = sharePackId;
    }
}
