/*
 * Serializable category record with an id, a name and a picture URL. The URL is set through
 * setPicUrl but read through getPicture.
 */
package com.dornerex.store.model;

import java.io.Serializable;

public class FirstKind implements Serializable {

    private String id;
    private String name;
    private String picUrl;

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

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicture() {
        return picUrl;
    }
}
