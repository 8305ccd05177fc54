/*
 * Holds one share record: a name, the payment time and a count, all kept as text and returned
 * unchanged.
 */
package com.dornerex.store.model;

public class ShareInfo {

    private String name;
    private String payTime;
    private String num;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
