/*
 * Applies a loaded page of gift packs to GiftListActivity: stop the refresh spinner, record the
 * total, clear giftPacks on page 1 or append otherwise, then build or refresh the adapter. Error
 * text also stops the spinner.
 */
package com.dornerex.store.ui.home;

import com.dornerex.store.adapter.GiftPackAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Gifts;

class GiftListCallback extends ToastCallback<Gifts> {
    final GiftListActivity activity;

    GiftListCallback(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Gifts gifts) {
        stopRefreshing();
        // parseInt throws on text that is not a plain integer, so the list and adapter stay
        // unchanged.
        activity.totalCount = Integer.parseInt(gifts.getCount());
        if (activity.pageNum == 1) {
            activity.giftPacks.clear();
        }
        activity.giftPacks.addAll(gifts.getPacks());
        if (activity.adapter == null) {
            activity.adapter = new GiftPackAdapter(activity, activity.giftPacks);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (activity.isRefreshing) {
            activity.isRefreshing = false;
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
