/*
 * Passes the WeChat pay info fetched for PendingPaymentActivity straight to launchWechatPay;
 * errors use the default ToastCallback handling.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.WXPayInfo;

class WxPayInfoCallback extends ToastCallback<WXPayInfo> {
    final PendingPaymentActivity activity;

    WxPayInfoCallback(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(WXPayInfo wxPayInfo) {
        activity.launchWechatPay(wxPayInfo);
    }
}
