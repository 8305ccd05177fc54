/*
 * Applies the SKU chosen from two attribute levels to GoodDetailsActivity. The result array
 * supplies the SKU id, price and stock, which update the price labels, the goodMore record, the
 * stock label and the purchase limit. It also marks secondAttr's value as selected in firstAttr,
 * resets the quantity to 1 and refreshes the SKU adapter.
 */
package com.dornerex.store.aty.classify;

import android.util.SparseArray;

import com.dornerex.store.R;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.FirstAttr;
import com.dornerex.store.model.SecondAttr;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.DateUtils;

class GoodDetailAttrCallback extends ToastCallback<SparseArray<String>> {

    final GoodDetailsActivity activity;
    final FirstAttr firstAttr;
    final SecondAttr secondAttr;

    GoodDetailAttrCallback(GoodDetailsActivity activity, FirstAttr firstAttr, SecondAttr secondAttr) {
        this.activity = activity;
        this.firstAttr = firstAttr;
        this.secondAttr = secondAttr;
    }

    @Override
    public void setValue(SparseArray<String> sparseArray) {
        // 下标 0: SKU ID，1: 价格，2: 库存
        String price = sparseArray.get(1);
        String skuListPrice = DateUtils.format(R.string.string_good_list_price, price);
        activity.priceView.setText(skuListPrice);
        activity.skuPriceView.setText(skuListPrice);
        firstAttr.selectValue(secondAttr.getValue());
        activity.skuId = sparseArray.get(0);
        activity.goodMore.setSkuId(activity.skuId);
        activity.goodMore.setPrice(price);
        String count = sparseArray.get(2);
        activity.leftView.setText(count);
        // Integer.parseInt throws NumberFormatException if the stock string is null or not a whole
        // number.
        int skuCount = Integer.parseInt(count);
        activity.goodMore.setStock(skuCount);

        firstAttr.getCheckedName();
        activity.setNum(1);
        int maxNum = activity.goodDetail.getGood().getMaxCount();
        // The limit shown is the smaller of the goods' max count and the stock; for example, max 5
        // with stock 3 shows 3.
        if (skuCount <= maxNum) {
            maxNum = skuCount;
        }
        AppLog.logInfoWithTag("debug_info", activity.skuId);
        activity.limitView.setText(DateUtils.format(R.string.good_detail_sku_limit, maxNum));
        activity.skuAdapter.notifyDataSetChanged();
    }

}
