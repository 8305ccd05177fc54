/*
 * Coupon details as strings: an amount, a remaining count, and the start and end of the grant
 * period. money can be set but has no getter.
 */
package com.dornerex.store.model;

public class FinishOrderCouponInfo {

    private String money;
    private String leftCount;
    private String grantStart;
    private String grantEnd;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setLeftCount(String leftCount) {
        this.leftCount = leftCount;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public void setGrantStart(String grantStart) {
        this.grantStart = grantStart;
    }

    public String getGrantStart() {
        return grantStart;
    }

    public void setGrantEnd(String grantEnd) {
        this.grantEnd = grantEnd;
    }

    public String getGrantEnd() {
        return grantEnd;
    }
}
