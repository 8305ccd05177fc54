/*
 * Applies one page of goods to GoodsListActivity, using the sort code the request was made with. A
 * page with contents records that sort as the active one, scrolling back to the top if it changed,
 * and sets hasMore. It then builds the adapter, appends to it for pages after the first, or
 * replaces its data on page 1. Null contents show the no-data view only when nothing is worth
 * keeping: no adapter, no adapter data, or a first-page request.
 */
package com.dornerex.store.aty.classify;

import android.view.ViewStub;

import com.dornerex.store.R;
import com.dornerex.store.adapter.GoodListAdapter2;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Good;
import com.dornerex.store.model.PageContentList;
import com.shop.store.utils.AppLog;

class GoodsListCallback extends ToastCallback<PageContentList<Good>> {

    final GoodsListActivity activity;
    final int sort;

    GoodsListCallback(GoodsListActivity activity, int sort) {
        this.activity = activity;
        this.sort = sort;
    }

    @Override
    public void setValue(PageContentList<Good> goodPageContentList) {
        if (goodPageContentList.getContents() != null) {
            if (activity.sortType != sort) {
                activity.sortType = sort;
                if (activity.goodsListView.getFirstVisiblePosition() != 0) {
                    activity.goodsListView.smoothScrollToPosition(0);
                }
            }
            activity.pageInfo.isLoading = false;
            // For example, 20 items sets hasMore to true and 12 sets it to false.
            activity.pageInfo.hasMore = goodPageContentList.getContents().size() >= 20;
            AppLog.logInfoWithTag("model_info", goodPageContentList.toString());
            if (activity.goodsAdapter == null) {
                activity.goodsAdapter = new GoodListAdapter2(activity, goodPageContentList.getContents());
                activity.goodsListView.setAdapter(activity.goodsAdapter);
                activity.goodsListView.setOnItemClickListener(activity);
            } else {
                if (activity.pageInfo.currentNum > 1) {
                    activity.goodsAdapter.getData().addAll(goodPageContentList.getContents());
                    activity.goodsAdapter.notifyDataSetChanged();
                } else {
                    activity.goodsAdapter.setData(goodPageContentList.getContents());
                }
            }
        } else if (activity.goodsAdapter == null || activity.goodsAdapter.getData() == null
                || activity.pageInfo.currentNum == 1) {
            if (activity.goodsAdapter != null) {
                activity.goodsAdapter.setData(null);
            }
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.vs_show_no_data);
            // After its first inflate the stub is removed from the hierarchy, so findViewById
            // returns null and the empty view is not set again.
            if (viewStub != null) {
                activity.goodsListView.setEmptyView(viewStub.inflate());
            }
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Clearing isLoading here lets later loads proceed after the text has been shown.
        activity.pageInfo.isLoading = false;
    }
}
