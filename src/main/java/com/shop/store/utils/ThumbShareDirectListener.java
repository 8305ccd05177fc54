/*
 * Image-load callback used by shareWebpageOriginal; it carries the share arguments and passes the
 * bitmap, unchanged from the load, to ShareHelper.sendWebpage.
 */
package com.shop.store.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThumbShareDirectListener extends SimpleImageLoadingListener {
    final ShareHelper shareHelper;
    final String title;
    final String description;
    final String url;
    final int scene;

    ThumbShareDirectListener(ShareHelper shareHelper, String title, String description, String url, int scene) {
        this.shareHelper = shareHelper;
        this.title = title;
        this.description = description;
        this.url = url;
        this.scene = scene;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        shareHelper.sendWebpage(title, description, url,loadedImage, scene);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Passing null makes sendWebpage fall back to the launcher icon, so a failed load still
        // results in a share.
        shareHelper.sendWebpage(title, description, url, null, scene);
    }
}
