/*
 * Switches the picture chooser from its album grid to the photo grid of the tapped album. It also
 * sets the title and shows a right-side button whose click goes to the activity. The photo adapter
 * is created on the first tap and reused with new data after that.
 */
package com.dornerex.store.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.PhotoGridAdapter;

class ChoosePicItemClickListener implements AdapterView.OnItemClickListener {
    final ChoosePicActivity activity;

    ChoosePicItemClickListener(ChoosePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Marks the activity as showing photos rather than albums.
        activity.inPhotoMode = true;

        activity.getPresenter().setTitleRes(R.string.title_activity_choose_pic);
        activity.getPresenter().setRightTextColor(R.color.gray);
        activity.getPresenter().setRightText("确定", activity);

        activity.photoGrid.setVisibility(View.VISIBLE);
        activity.albumGrid.setVisibility(View.GONE);

        // position indexes imageBuckets, so that list must keep the album grid's order;
        // ChoosePicTask builds the album adapter from the same list.
        activity.photoItems = activity.imageBuckets.get(position).images;
        if(activity.photoAdapter == null){
            activity.photoAdapter = new PhotoGridAdapter(activity, activity.photoItems, activity, activity.maxCount);
            activity.photoGrid.setAdapter(activity.photoAdapter);
        }
        else{
            // A reused adapter gets the current maxCount before its new data, so the selection
            // limit follows the activity's maximum.
            activity.photoAdapter.selectLimit = activity.maxCount;
            activity.photoAdapter.setData(activity.photoItems);
        }
    }
}
