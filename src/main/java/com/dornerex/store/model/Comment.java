/*
 * This holds a comment's picture URL and its list of labels. The list is stored by reference, so
 * later changes made by the caller show through getLabels.
 */
package com.dornerex.store.model;

import java.util.List;

public class Comment {

    private String picUrl;
    private List<CommentLabel> labels;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<CommentLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<CommentLabel> labels) {
        this.labels = labels;
    }
}
