/*
 * Opens the gift detail screen for a tapped pack, passing its pack goods id and the pack object.
 * It opens only when the pack's sold percentage, cut to an int, lies strictly between 0 and 100.
 */
package com.dornerex.store.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GiftListItemClickListener implements AdapterView.OnItemClickListener  {
    final  GiftListActivity activity;

    GiftListItemClickListener(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so packs start at position 1 and map to index position -
        // 1.
        if (position > 0) {
            double soldPercent = activity.adapter.getData().get(position - 1).getSoldPercent();
            // Truncation decides the range: 99.6 gives 99 and opens, while 100.0 and 0.7 give 100
            // and 0 and do nothing.
            if ((int) soldPercent < 100 && (int) soldPercent > 0) {
                Intent intent = new Intent(activity, GiftDetailActivity.class);
                intent.putExtra(GiftDetailActivity.EXTRA_GOOD_ID_PACK, activity.adapter.getData().get(position - 1).getGoodsIdPack());
                intent.putExtra(GiftDetailActivity.EXTRA_PACK, activity.adapter.getData().get(position - 1));
                activity.startActivity(intent);
            }
        }
    }
}
