package com.dornerex.store.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShowCaseImageListener extends SimpleImageLoadingListener {
    final ShowCaseAdapter2 owner;
    final ImageView imageView;


    ShowCaseImageListener(ShowCaseAdapter2 owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.getLayoutParams().width = owner.screenWidth;
        imageView.getLayoutParams().height = owner.screenWidth * loadedImage.getHeight() / loadedImage.getWidth();
        imageView.setImageBitmap(loadedImage);
    }
}
