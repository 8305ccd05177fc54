/*
 * Passes the WeChat payment info returned by the order request straight to the order-confirmation
 * activity's launchWechatPay method, with no processing of its own.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.WXPayInfo;

class WxPayInfoCallback2 extends ToastCallback<WXPayInfo> {
    final EnsureOrderActivity activity;

    WxPayInfoCallback2(EnsureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(WXPayInfo wxPayInfo) {
        activity.launchWechatPay(wxPayInfo);
    }
}
