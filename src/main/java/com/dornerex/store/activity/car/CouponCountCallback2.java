/*
 * Shows the number of usable redpacks on EnsureOrderActivity's label and stores it in
 * redpackCount. A request error shows the same text as a zero count.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;

class CouponCountCallback2 extends ToastCallback {
    final EnsureOrderActivity activity;

    CouponCountCallback2(EnsureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object obj) {
        showCouponCount((String) obj);
    }

    @Override
    public void setText(String str) {
        activity.redpackNumText.setText("无可用红包");
    }

    public void showCouponCount(String str) {
        // Integer.valueOf throws NumberFormatException on non-numeric text. For example, "3" sets
        // the count to 3 and the label to "3张可用", while "0" falls to the first branch.
        activity.redpackCount = Integer.valueOf(str);
        if (activity.redpackCount == 0) {
            activity.redpackNumText.setText("无可用红包");
        } else {
            activity.redpackNumText.setText(str + "张可用");
        }
    }
}
