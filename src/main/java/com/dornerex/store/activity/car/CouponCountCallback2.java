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
        activity.redpackNumText.setText("\u65e0\u53ef\u7528\u7ea2\u5305");
    }

    public void showCouponCount(String str) {
        activity.redpackCount = Integer.valueOf(str);
        if (activity.redpackCount == 0) {
            activity.redpackNumText.setText("\u65e0\u53ef\u7528\u7ea2\u5305");
        } else {
            activity.redpackNumText.setText(str + "\u5f20\u53ef\u7528");
        }
    }
}
