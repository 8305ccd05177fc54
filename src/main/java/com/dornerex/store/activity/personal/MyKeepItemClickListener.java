/*
 * Opens the goods detail screen for a tapped saved item and passes the item's id under "good_id".
 * The position indexes the activity's keeps list, so that list must match the order the adapter
 * shows.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.aty.classify.GoodDetailsActivity;

class MyKeepItemClickListener implements AdapterView.OnItemClickListener {
    final MyKeepActivity activity;

    MyKeepItemClickListener(MyKeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GoodDetailsActivity.class);
        intent.putExtra("good_id", activity.keeps.get(position).getId());
        activity.startActivity(intent);
    }
}
