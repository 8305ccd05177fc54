/*
 * Receives bitmaps that GiftPackAdapter loads for sold-out packs and shows them grayscaled with
 * the adapter's shared filter. The target view and the adapter are fixed when each listener is
 * created.
 */
package com.dornerex.store.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PackImageListener extends SimpleImageLoadingListener {
    final GiftPackAdapter adapter;
    final ImageView imageView;

    PackImageListener(GiftPackAdapter adapter, ImageView iv) {
        this.adapter = adapter;
        this.imageView = iv;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Uses the adapter's context resources so the drawable is scaled for the screen density.
        BitmapDrawable drawable = new BitmapDrawable(adapter.context.getResources(), loadedImage);
        // mutate gives this drawable its own state before the color filter is set on it.
        drawable.mutate();
        drawable.setColorFilter(adapter.grayFilter);
        // Sets the picture on the view captured at construction rather than on the view argument
        // of the callback.
        imageView.setImageDrawable(drawable);
    }

}
