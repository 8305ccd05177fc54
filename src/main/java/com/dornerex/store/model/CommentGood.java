/*
 * This holds one good in a comment list: its id, name, picture, an integer comment flag and a
 * comment id. Every field has a getter and a setter.
 */
package com.dornerex.store.model;

public class CommentGood {

    private String goodsId;
    private String picUrl;
    private String goodsName;
    /**
     * As an int this field defaults to 0 until set. The meaning of each value is not defined in
     * this class.
     */
    private int isComment;
    private String commentId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
