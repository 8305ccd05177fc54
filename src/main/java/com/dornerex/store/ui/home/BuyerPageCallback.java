/*
 * Handles one page of buyer records for the gift detail screen by appending them to the activity's
 * buyer list and redrawing the buyer adapter.
 */
package com.dornerex.store.ui.home;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.PageContentList;
import com.dornerex.store.model.ShareInfo;

class BuyerPageCallback extends ToastCallback<PageContentList<ShareInfo>> {
    final GiftDetailActivity activity;

    BuyerPageCallback(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(PageContentList<ShareInfo> result) {
        activity.buyers.addAll(result.getContents());
        activity.buyerAdapter.notifyDataSetChanged();
        // The check is exact equality with the server total. With 45 buyers at 20 per page, the
        // third page brings the size to 45 and ends paging.
        if (activity.buyers.size() == result.getTotalNum()) {
            activity.hasMoreBuyers = false;
        }
    }
}
