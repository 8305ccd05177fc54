/*
 * Coupon code and amount, both strings, with setters only.
 */
package com.dornerex.store.model;

public class Coupons {

    private String couponscode;
    private String money;

    public void setCouponscode(String couponscode) {
        this.couponscode = couponscode;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
