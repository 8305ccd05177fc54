/*
 * Fills the order detail's payment section from a PayInfo reply: pay time, payment mode label,
 * order price, coupon amount, postage and price. The server's strings are shown as given.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.R;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.PayInfo;

class PayInfoCallback extends ToastCallback<PayInfo> {
    final OrderDetailActivity activity;

    PayInfoCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(PayInfo result) {
        activity.payTimeView.setText(result.getPaytime());
        // Pay type "1" or "2" picks a label; any other value leaves the mode view's text
        // unchanged.
        if("1".equals(result.getPaytype()))
            activity.payModeView.setText(R.string.string_pay_type1);
        else if("2".equals(result.getPaytype()))
            activity.payModeView.setText(R.string.string_pay_type2);
        // Amounts are set without formatting, so the server controls decimals and units.
        activity.totalMoneyView.setText(result.getOrderprice());
        activity.couponMoneyView.setText(result.getCouponsprice());
        activity.sendMoneyView.setText(result.getPostage());
        activity.orderMoneyView.setText(result.getPrice());

    }
}
