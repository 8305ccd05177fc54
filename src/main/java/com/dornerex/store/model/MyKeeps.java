/*
 * One saved-goods entry with an id, goods name, picture URL, price and several status strings.
 * Only id, goods name, picture URL and price have getters. The remaining fields, such as shelf
 * status, sku id and default flag, can be set but not read back here.
 */
package com.dornerex.store.model;

public class MyKeeps {

    private String id;
    private String goodsname;
    private String picurl;
    private String statu;
    private String isshelf;
    private String shelflife;
    private String tagsname;
    private String skuid;
    /**
     * Price is kept as a string, so any arithmetic needs parsing first.
     */
    private String price;
    private String attr;
    private String isdefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public void setIsshelf(String isshelf) {
        this.isshelf = isshelf;
    }

    public void setShelflife(String shelflife) {
        this.shelflife = shelflife;
    }

    public void setTagsname(String tagsname) {
        this.tagsname = tagsname;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
