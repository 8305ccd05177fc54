/*
 * Adds the commented good's picture URL to the HKComment fields, stored and returned as given.
 */
package com.dornerex.store.model;

public class HKCommentDetail extends HKComment {

    private String goodsPicUrl;

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }
}
