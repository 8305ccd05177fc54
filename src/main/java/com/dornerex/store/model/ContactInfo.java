/*
 * This holds contact details as four strings. ctime and avatar have both getters and setters,
 * while isOver and userId can only be set through this class.
 */
package com.dornerex.store.model;

public class ContactInfo {

    private String isOver;
    private String ctime;
    private String avatar;
    private String userId;

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
