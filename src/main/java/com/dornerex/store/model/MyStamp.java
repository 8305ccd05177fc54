/*
 * Serializable record of one stamp: the red pack id it belongs to, its creation time and its
 * amount as text.
 */
package com.dornerex.store.model;

import java.io.Serializable;

public class MyStamp implements Serializable {

    private String redpackId;
    private String ctime;
    private String stampMoney;

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }

    public String getRedpackId() {
        return redpackId;
    }

    /**
     * Returns the value stored by setCtime.
     */
    public String getStartTime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getStampMoney() {
        return stampMoney;
    }

    public void setStampMoney(String stampMoney) {
        this.stampMoney = stampMoney;
    }
}
