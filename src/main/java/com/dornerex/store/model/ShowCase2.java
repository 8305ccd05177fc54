/*
 * Holds one showcase banner: headline, type, picture, rank, link and link type.
 */
package com.dornerex.store.model;

public class ShowCase2 {

    private String headline;
    private String type;
    private String picUrl;
    /**
     * rank is the only numeric field; it reads as 0 until setRank is called.
     */
    private int rank;
    /**
     * url and urlType are separate text values; nothing here checks one against the other.
     */
    private String url;
    private String urlType;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
