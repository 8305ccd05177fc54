/*
 * Logs the goods detail delivered to setValue under the model_info tag, then hands it to
 * GoodDetailsActivity.bindGoodDetail; it keeps no other state.
 */
package com.dornerex.store.aty.classify;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.GoodDetail;
import com.shop.store.utils.AppLog;

class GoodDetailCallback extends ToastCallback<GoodDetail> {

    final GoodDetailsActivity activity;

    GoodDetailCallback(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(GoodDetail goodDetail) {
        AppLog.logInfoWithTag("model_info", goodDetail.toString());
        activity.bindGoodDetail(goodDetail);
    }

}
