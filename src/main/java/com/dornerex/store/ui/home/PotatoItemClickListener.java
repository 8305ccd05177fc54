/*
 * Opens GoodDetailsActivity for a tapped timed-sale row, passing that row's goodsIdPack as the
 * "good_id" extra.
 */
package com.dornerex.store.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.aty.classify.GoodDetailsActivity;

class PotatoItemClickListener implements AdapterView.OnItemClickListener {
    final PotatoesActivity activity;

    PotatoItemClickListener(PotatoesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toGood = new Intent(activity, GoodDetailsActivity.class);
        // position indexes activity.potatoes directly, so rows must map one-to-one onto that list.
        toGood.putExtra("good_id", activity.potatoes.get(position).getGoodsIdPack());
        activity.startActivity(toGood);
    }
}
