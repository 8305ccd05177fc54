/*
 * Completion callback for one showcase load. It sizes the image view to the owner's screen width
 * with a proportional height and sets the bitmap.
 */
package com.dornerex.store.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShowCaseImageListener extends SimpleImageLoadingListener {
    final ShowCaseAdapter2 owner;
    final ImageView imageView;


    ShowCaseImageListener(ShowCaseAdapter2 owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
        // the newest load for the view is the one it shows
        imageView.setTag(R.id.iv_item_gift_pic, this);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // If the view was rebound and a newer listener replaced this one in the tag, this stale
        // result is dropped so it cannot overwrite the newer picture.
        if (imageView.getTag(R.id.iv_item_gift_pic) != this) {
            return;
        }
        imageView.getLayoutParams().width = owner.screenWidth;
        // With screenWidth 1080 and a 750 by 1000 bitmap, the height is 1080 * 1000 / 750 = 1440.
        imageView.getLayoutParams().height = owner.screenWidth * loadedImage.getHeight() / loadedImage.getWidth();
        imageView.setImageBitmap(loadedImage);
    }
}
