/*
 * Goods awaiting comment, plus tip settings. The flags are ints. isCommentOrder has only a setter,
 * and isShowTips is read through getShowTips rather than a getter named after the field.
 */
package com.dornerex.store.model;

import java.util.List;

public class CommentGoodsList {

    private List<CommentGood> goods;
    private int isCommentOrder;
    private int isShowTips;
    private String tips;

    public List<CommentGood> getGoods() {
        return goods;
    }

    public void setGoods(List<CommentGood> goods) {
        this.goods = goods;
    }

    public void setIsCommentOrder(int isCommentOrder) {
        this.isCommentOrder = isCommentOrder;
    }

    public int getShowTips() {
        return isShowTips;
    }

    public void setIsShowTips(int isShowTips) {
        this.isShowTips = isShowTips;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
