/*
 * Serializable holder for one address record, every field a String with a plain setter. uid and
 * sendtag can be set but have no getter here, so only the other fields can be read back.
 */
package com.dornerex.store.model;

import java.io.Serializable;

/**
 * Because of Serializable, an instance can be passed as a serializable Intent or Bundle extra.
 * Every field is a String, which is itself Serializable.
 */
public class AddressInfo implements Serializable {

    private String id;
    private String uid;
    private String name;
    private String province;
    private String city;
    private String county;
    /**
     * Street-level part, kept apart from province, city and county, which each have their own
     * field.
     */
    private String address;
    private String cardid;
    private String telphone;
    private String type;
    private String sendtag;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty() {
        return county;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setSendtag(String sendtag) {
        this.sendtag = sendtag;
    }
}
