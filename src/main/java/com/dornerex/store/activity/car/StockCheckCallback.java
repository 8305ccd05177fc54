/*
 * Handles the stock-check response for EnsureOrderActivity. If checkStock passes for shopCartList,
 * it submits the order. Otherwise it dismisses the loading dialog, toasts and re-binds the cart
 * list.
 */
package com.dornerex.store.activity.car;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.ToastUtils;

import java.util.Map;

class StockCheckCallback extends ToastCallback<Map<String, String>> {
    final EnsureOrderActivity activity;

    StockCheckCallback(EnsureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Map<String, String> map) {
        if (activity.checkStock(map, activity.shopCartList)) {
            // The direct-buy path sends an empty cart id and the first item's goods id, while the
            // cart path sends cartIds and goodsIds. get(0) throws on an empty list.
            if (activity.payWithoutCart) {
                String id = activity.shopCartList.get(0).getGoodsid();
                activity.submitOrder(activity.userId, "", activity.addressId, id, activity.skuIds, activity.isGroup, activity.groupId);
                // The loading dialog stays up here; OrderSubmitCallback dismisses it when the
                // submit request returns.
                return;
            }
            activity.submitOrder(activity.userId, activity.cartIds, activity.addressId, activity.goodsIds, activity.skuIds, activity.isGroup, activity.groupId);
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.showToast("库存不足");
        if (activity.shopCartAdapter != null) {
            // The list is re-bound only if the adapter exists, so it shows shopCartList's current
            // contents.
            activity.shopCartAdapter.setData(activity.shopCartList);
        }
    }

    @Override
    public void setText(String str) {
        // The base error handling runs first, then the dialog is dismissed as in the stock-failure
        // branch.
        super.setText(str);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
