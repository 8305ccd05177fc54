/*
 * LruCache that measures entries in bytes and, when an entry is removed, recycles the old bitmap
 * unless a tracked view still shows it under a matching tag. It calls back into its owning
 * ImageCache to find that view.
 */
package com.dornerex.store.base.request;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.shop.store.utils.AppLog;

class ImageLruCache extends LruCache {
    final ImageCache owner;

    ImageLruCache(ImageCache imageCache, int maxSize) {
        super(maxSize);
        owner = imageCache;
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        handleRemoval(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (Bitmap) value);
    }

    protected int bitmapSize(String key, Bitmap bitmap) {
        // Row bytes times height gives the pixel buffer size; e.g. 100 rows of 400 bytes count as
        // 40,000, the same unit as ImageCache's budget.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    protected void handleRemoval(boolean evicted, String key, Bitmap old, Bitmap now) {
        synchronized (this) {
            AppLog.logInfoWithTag("LruCache", "-----------start------------");
            AppLog.logInfoWithTag("LruCache", key);
            ImageView imageView = owner.findViewByBitmap(old);
            if (imageView != null) {
                AppLog.logInfoWithTag("LruCache", "ImageView not null");
                AppLog.logInfoWithTag("LruCache", "tag=" + imageView.getTag().toString());
                // A view tag that ends the cache key means this entry is still on screen, so the
                // bitmap is kept. When no tracked view shows the bitmap at all, it is left
                // unrecycled.
                if (key.endsWith((String) imageView.getTag())) {
                    //old仍在视图上显示，不回收，留给视图
                    AppLog.logInfoWithTag("LruCache", "keep");
                } else {
                    AppLog.logInfoWithTag("LruCache", "recycle" + old.hashCode());
                    if (!old.isRecycled()) {
                        old.recycle();
                        System.gc();
                    }
                }
            } else {
                AppLog.logInfoWithTag("LruCache", "ImageView is null");
            }

            AppLog.logInfoWithTag("LruCache", "-----------end------------");
        }
    }
}
