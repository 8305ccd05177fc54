/*
 * Holds the link and pack id for sharing a red pack, both kept as text.
 */
package com.dornerex.store.model;

public class MyShareRedPack {

    private String shareUrl;
    private String sharePackId;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSharePackId(String sharePackId) {
        this.sharePackId = sharePackId;
    }
}
