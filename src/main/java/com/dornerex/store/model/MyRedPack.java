/*
 * Serializable record of one red pack: its id, amount as text and creation time.
 */
package com.dornerex.store.model;

import java.io.Serializable;

public class MyRedPack implements Serializable {

    private String id;
    /**
     * The amount stays text, so callers parse it for arithmetic.
     */
    private String money;
    private String ctime;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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
}
