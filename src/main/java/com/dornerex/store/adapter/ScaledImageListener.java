/*
 * Image-load callback that fits a loaded bitmap to the owner's imageSize width, scales the height
 * to keep the aspect ratio, then shows the bitmap.
 */
package com.dornerex.store.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ScaledImageListener extends SimpleImageLoadingListener {
    final CommentImageAdapter owner;
    final ImageView imageView;

    ScaledImageListener(CommentImageAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.getLayoutParams().width = owner.imageSize;
        // The height uses integer arithmetic: with imageSize 300 and a 600 by 400 bitmap, it
        // becomes 300 * 400 / 600 = 200.
        imageView.getLayoutParams().height = owner.imageSize * loadedImage.getHeight() / loadedImage.getWidth();
        imageView.setImageBitmap(loadedImage);
    }
}
