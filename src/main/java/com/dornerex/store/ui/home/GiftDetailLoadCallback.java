/*
 * Applies a loaded pack detail to the detail screen. It stores the goods and cards on the
 * activity, shows sales, price and picture from the first card, binds the goods grid and then
 * scrolls to the top.
 */
package com.dornerex.store.ui.home;

import com.dornerex.store.adapter.GiftDetailAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.GiftDetailList;
import com.shop.store.utils.ImageLoaderHelper;

class GiftDetailLoadCallback extends ToastCallback<GiftDetailList> {
    final GiftDetailActivity activity;

    GiftDetailLoadCallback(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(GiftDetailList result) {
        // A null or empty response leaves the screen unchanged and packageItems empty, so pay and
        // share take no action.
        if (result == null || result.getDetails().size() == 0) {
            return;
        }
        activity.giftDetails = result.getDetails();
        // packageItems is replaced with the cards, which pay, share and the share address all read
        // from index 0.
        activity.packageItems = result.getCards();
        if (result.getCards() != null) {
            activity.soldCountText.setText("已售出" + activity.packageItems.get(0).getSales() + "件");
            activity.priceText.setText("￥" + activity.packageItems.get(0).getPrice());
            ImageLoaderHelper.displaySizedImage(activity.pictureView, result.getCards().get(0).getPicUrl(),
                    400, 400);
        }


        activity.giftAdapter = new GiftDetailAdapter(activity, activity.giftDetails);
        activity.giftGridView.setAdapter(activity.giftAdapter);
        // Making the grid non-focusable keeps it from taking focus and scrolling the view away
        // from the top.
        activity.giftGridView.setFocusable(false);
        // The scroll is posted rather than called directly so it runs after the views updated
        // here.
        activity.scrollView.post(new ScrollToTopRunnable (this));
    }



}
