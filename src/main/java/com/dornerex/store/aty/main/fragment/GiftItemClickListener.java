/*
 * Clicking a gift row opens GiftListActivity for that gift. The listener reads the ShowCase2 at
 * the clicked position from the fragment's gifts list and passes its rank, headline and picture
 * URL as the scene_id, desc and img_bg extras. It relies on fragment.gifts matching the adapter
 * order; a position beyond the list throws.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.model.ShowCase2;
import com.dornerex.store.ui.home.GiftListActivity;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftFrgment fragment;

    GiftItemClickListener(GiftFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShowCase2 scene = fragment.gifts.get(position);
        Intent intent = new Intent(fragment.getActivity(), GiftListActivity.class);
        // The scene_id extra is filled from getRank, so GiftListActivity receives the rank value
        // under that key.
        intent.putExtra("scene_id", scene.getRank());
        intent.putExtra("desc", scene.getHeadline());
        intent.putExtra("img_bg", scene.getPicUrl());
        fragment.startActivity(intent);
    }
}
