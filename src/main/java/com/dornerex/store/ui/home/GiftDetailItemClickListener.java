/*
 * Opens the goods detail screen for the tapped cell of the pack grid, passing a package marker of
 * 2 and that goods entry's id.
 */
package com.dornerex.store.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.aty.classify.GoodDetailsActivity;

class GiftDetailItemClickListener implements AdapterView.OnItemClickListener {
    final GiftDetailActivity activity;

    GiftDetailItemClickListener(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        intent.putExtra("com.dornerex.storeEXTRA_IS_PACKAGE", 2);
        // The grid adapter is built on giftDetails, so position indexes it directly.
        intent.putExtra("good_id", activity.giftDetails.get(position).getGoodsId());
        activity.startActivity(intent);
    }
}
