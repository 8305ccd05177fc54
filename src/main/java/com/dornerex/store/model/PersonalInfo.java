/*
 * Holds a user's profile fields: id, name, phone, qq and avatar, each set and read as text with no
 * checks.
 */
package com.dornerex.store.model;

public class PersonalInfo {

    private String id;
    private String name;
    /**
     * phone and qq are text, so leading zeros and plus signs are kept as entered.
     */
    private String phone;
    private String qq;
    private String avatar;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq() {
        return qq;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
