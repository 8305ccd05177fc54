/*
 * Holds one home-page entry as text fields: ids, title, picture, background colour, link with its
 * link type, entry type, sort key, order id and start and post times, each set and read without
 * conversion.
 */
package com.dornerex.store.model;

public class Home {

    private String id;
    private String cid;
    private String title;
    private String picUrl;
    private String bgColor;
    private String url;
    private String type;
    /**
     * sort is text, so a caller ordering entries by it compares strings unless it parses them
     * first; for example "10" sorts before "9".
     */
    private String sort;
    private String urlType;
    private String orderId;
    /**
     * startTime and postTime are raw text; no date parsing happens here.
     */
    private String startTime;
    private String postTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }
}
