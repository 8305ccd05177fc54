/*
 * After a coupon exchange succeeds, shows the server's message and refreshes the coupons. For
 * couponType 1 it reloads that list directly; otherwise it re-selects the usable tab through the
 * activity's onClick.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.ToastUtils;

class CouponExchangeCallback extends ToastCallback<String> {
    final MyCoupponActivity activity;

    CouponExchangeCallback(MyCoupponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(String result) {
        ToastUtils.show(result);
        if (activity.couponType == 1) {
            activity.loadCoupons(activity.userId, 1);
        } else {
            activity.onClick(activity.canUseTab);
        }
    }
}
