/*
 * Minimal goods summary with name, quantity and image URL; the id can be set but is never read
 * back, since this class has no getter for it.
 */
package com.dornerex.store.model;

public class SimpleGood {

    private String id;
    private String name;
    private int num;
    private String imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
