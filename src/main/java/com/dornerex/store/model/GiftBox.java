/*
 * This holds a gift box's id, name, price, picture and opened state. Only the name, picture and
 * opened flag can be read back.
 */
package com.dornerex.store.model;

public class GiftBox {

    private String id;
    private String boxName;
    private String price;
    private String picUrl;
    /**
     * As a boolean this field is false until setOpened is called.
     */
    private boolean opened;

    public void setId(String id) {
        this.id = id;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
