/*
 * Passes a successful goods detail response to the GoodFragment that made the request, which then
 * fills its views through showDetail.
 */
package com.dornerex.store.aty.classify.fmt;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.GoodDetail;

/**
 * 请求商品详情后页面更新
 */
class GoodDetailCallback extends ToastCallback<GoodDetail> {
    final GoodFragment fragment;

    GoodDetailCallback(GoodFragment goodFragment) {
        super();
        this.fragment = goodFragment;
    }

    @Override
    public void setValue(GoodDetail response) {
        fragment.showDetail(response);
    }
}
