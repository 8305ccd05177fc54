/*
 * Image-load callback for shareWebpageNoResize. It draws the loaded image onto a white bitmap of
 * the same size before handing it to ShareHelper.sendWebpage, and it sends with no image when the
 * load fails.
 */
package com.shop.store.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThumbShareWhiteListener extends SimpleImageLoadingListener {
    final ShareHelper shareHelper;
    final String title;
    final String description;
    final String url;
    final int scene;

    ThumbShareWhiteListener(ShareHelper shareHelper, String title, String description, String url, int scene) {
        this.shareHelper = shareHelper;
        this.title = title;
        this.description = description;
        this.url = url;
        this.scene = scene;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Logs an approximate size of the loaded image in KB, counting 2 bytes per pixel.
        AppLog.logInfo("bitmap.memory=" + loadedImage.getWidth() * loadedImage.getHeight() * 2 / 1024);
        // Draw the loaded image over a white background
        Bitmap bitmap=Bitmap.createBitmap(loadedImage.getWidth(), loadedImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        // Fills the bitmap with opaque white first, so transparent pixels in the loaded image come
        // out white once it is drawn at the origin.
        canvas.drawColor(0xffffffff);
        canvas.drawBitmap(loadedImage, 0, 0, null);

        shareHelper.sendWebpage(title, description, url,bitmap, scene);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // With null, sendWebpage falls back to the launcher icon.
        shareHelper.sendWebpage(title, description, url, null, scene);
    }
}
