/*
 * One comment on a goods item: author name and avatar, text, an anonymity flag, worth, date,
 * pictures and star ratings. Several fields have two setters under different names, so input using
 * either name fills the same field.
 */
package com.dornerex.store.model;

import java.util.List;
import java.util.Map;

public class HKComment {

    private String id;
    private String name;
    private String avatar;
    private String content;
    private boolean anonymous;
    private String worth;
    private String date;
    private String[] pictures;
    private List<Map<String, Float>> stars;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Writes the same field as setAnonymous; whichever setter runs last wins.
     */
    public void setAnonymity(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

    /**
     * Alias of setWorth; worth has no getter here.
     */
    public void setTagValue(String worth) {
        this.worth = worth;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Alias of setDate; the value is read back through getCreateTime.
     */
    public void setCreateTime(String date) {
        this.date = date;
    }

    public String getCreateTime() {
        return date;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    /**
     * Alias of setPictures; the value is read back through getPics.
     */
    public void setPics(String[] pictures) {
        this.pictures = pictures;
    }

    public String[] getPics() {
        return pictures;
    }

    public void setStars(List<Map<String, Float>> stars) {
        this.stars = stars;
    }

    /**
     * Alias of setStars. Each list entry maps String keys to Float values, and the list is read
     * back through getTagValues.
     */
    public void setTagValues(List<Map<String, Float>> stars) {
        this.stars = stars;
    }

    public List<Map<String, Float>> getTagValues() {
        return stars;
    }
}
