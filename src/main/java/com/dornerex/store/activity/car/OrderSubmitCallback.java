/*
 * Handles the order-submit response for EnsureOrderActivity. On success it dismisses the loading
 * dialog, disables the submit view and starts the payment chosen by payType with the returned
 * order data. On failure it keeps the default toast and only dismisses the dialog.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.R;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.PostOrder;
import com.dornerex.store.wxapi.PayType;

class OrderSubmitCallback extends ToastCallback<PostOrder> {
    final EnsureOrderActivity activity;

    OrderSubmitCallback(EnsureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(PostOrder postOrder) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // The submit view is disabled only after an order exists, so it stays clickable when
        // submission fails.
        activity.findViewById(R.id.tv_clearing_go).setClickable(false);
        // Only ALI and WECHAT start a payment; any other payType just leaves the view disabled.
        if (activity.payType == PayType.ALI) {
            activity.startAlipay(postOrder.getOrderprice(), postOrder.getOrderNumber());
        } else if (activity.payType == PayType.WECHAT) {
            // registerApp runs before every startWechatPay call on this path.
            activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
            activity.startWechatPay(postOrder.getOrderNumber());
        }
    }

    @Override
    public void setText(String str) {
        // super.setText keeps the base ToastCallback error handling before the dialog is closed.
        super.setText(str);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
