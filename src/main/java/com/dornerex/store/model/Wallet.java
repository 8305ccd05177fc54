/*
 * Holder for a user's wallet figures: balance as a float, and stampNum, luckyMoney and coupon as
 * ints. Values are stored exactly as set; the float balance can carry binary rounding, so
 * formatting it for display is up to the caller.
 */
package com.dornerex.store.model;

public class Wallet {

    private float balance;
    private int stampNum;
    private int luckyMoney;
    private int coupon;

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getBalance() {
        return balance;
    }

    public void setStampNum(int stampNum) {
        this.stampNum = stampNum;
    }

    public int getStampNum() {
        return stampNum;
    }

    public void setLuckyMoney(int luckyMoney) {
        this.luckyMoney = luckyMoney;
    }

    public int getLuckyMoney() {
        return luckyMoney;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getCoupon() {
        return coupon;
    }
}
