/*
 * Loads image buckets through PhotoHelper in doInBackground and stores them on the activity.
 * onPostExecute then runs showPicBuckets, which dismisses any loading dialog and fills the album
 * grid with an ImageBucketAdapter.
 */
package com.dornerex.store.activity.personal;

import android.os.AsyncTask;

import com.dornerex.store.adapter.ImageBucketAdapter;
import com.dornerex.store.model.ImageBucket;
import com.shop.store.utils.PhotoHelper;

import java.util.List;

class ChoosePicTask extends AsyncTask<Void, Void, List<ImageBucket>> {
    final ChoosePicActivity activity;

    ChoosePicTask(ChoosePicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ImageBucket> doInBackground(Void... params) {
        try {
            PhotoHelper helper = new PhotoHelper(activity);
            // The shared field is written from the background thread. On an exception the trace is
            // only printed and imageBuckets keeps its earlier value, which may be null.
            activity.imageBuckets = helper.getImageBuckets(false);

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return activity.imageBuckets;
    }

    @Override
    protected void onPostExecute(List<ImageBucket> imageBuckets) {
        showPicBuckets(imageBuckets);
    }

    protected void showPicBuckets(List<ImageBucket> imageBuckets){
        if(activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

        // Reads the activity field rather than the parameter; doInBackground returned that same
        // field.
        ImageBucketAdapter adapter = new ImageBucketAdapter(activity, activity.imageBuckets);
        activity.albumGrid.setAdapter(adapter);
    }
}
