/*
 * Holds one good that still awaits a comment: the order it came from plus the good's id, name and
 * image, each set and read directly.
 */
package com.dornerex.store.model;

public class MyWaitCommentGood {

    /**
     * orderId and goodsId together tell which good in which order this entry refers to.
     */
    private String orderId;
    private String goodsId;
    private String goodsName;
    private String goodsImage;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }
}
