/*
 * This holds a coupon entirely as strings. It is Serializable, and since every field is a String,
 * the whole object can travel in an Intent or Bundle. coupon and status have setters only.
 */
package com.dornerex.store.model;

import java.io.Serializable;

public class Coupon implements Serializable {

    private String id;
    private String title;
    /**
     * The amount is kept as text, and no numeric parsing happens in this class.
     */
    private String money;
    private String useCondition;
    /**
     * The start and end of the usage period are plain strings, and this class applies no date
     * format.
     */
    private String useStart;
    private String useEnd;
    private String coupon;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getUseStart() {
        return useStart;
    }

    public void setUseStart(String useStart) {
        this.useStart = useStart;
    }

    public String getUseEnd() {
        return useEnd;
    }

    public void setUseEnd(String useEnd) {
        this.useEnd = useEnd;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
