package com.dornerex.store.model;

public class ShowCase {

    private String id;
    private String title;
    private String subtitle;
    private String linkUrl;
    private String imageUrl;
    private String description;
    private String startTime;
    private String endTime;
    private String remark;
    private String buttonText;
    private String buttonUrl;
    private int sort;
    private String[] tags;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
