/*
 * After a purchase, builds an extra message from the coupon info: the grant start and end and the
 * number of coupons left. It stores the message on the fragment first, so the message already
 * exists when showPurchaseSuccessDialog runs.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.FinishOrderCouponInfo;

class CouponInfoCallback extends ToastCallback<FinishOrderCouponInfo> {
    final CarFragment fragment;

    CouponInfoCallback(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setValue(FinishOrderCouponInfo info) {
        fragment.extraMessage = "\n发放时间：" + info.getGrantStart() + " 至 " + info.getGrantEnd()
                + "\n剩余" + info.getLeftCount() + "张";
        fragment.showPurchaseSuccessDialog();
    }
}
