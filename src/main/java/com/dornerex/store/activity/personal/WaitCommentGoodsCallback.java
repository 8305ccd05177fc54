/*
 * Appends each page of goods awaiting a comment to the activity's list and binds or refreshes the
 * adapter. It then tells the paging list view whether all items are loaded.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.adapter.WaitCommentAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.WaitCommentGoods;

class WaitCommentGoodsCallback extends ToastCallback<WaitCommentGoods> {
    final WaitCommentGoodsActivity activity;

    WaitCommentGoodsCallback(WaitCommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(WaitCommentGoods result) {

        // Appends rather than replaces, so goods must be cleared before a reload from the first
        // page.
        activity.goods.addAll(result.getGoods());

        // Sets the activity as the list view's interface on every reply, before the load state is
        // reported.
        activity.goodsListView.setInterface(activity);

        // The adapter is created on the first page and later pages go through setData.
        if(activity.goodsAdapter == null){
            activity.goodsAdapter = new WaitCommentAdapter(activity, activity.goods, activity);
            activity.goodsListView.setAdapter(activity.goodsAdapter);
        }
        else
            activity.goodsAdapter.setData(activity.goods);

        // all items loaded once the list holds the reported total
        if(activity.goods.size() == result.getTotalCount())
            activity.goodsListView.onLoadFinished(true);
        else
            activity.goodsListView.onLoadFinished(false);
    }
}
