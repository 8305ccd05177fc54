/*
 * Two-level bitmap store for Volley's ImageLoader. A lookup checks the in-memory LruCache first,
 * then a file via PicStorage, and moves disk hits into memory. A put writes to memory and saves a
 * file under the derived name if none exists yet. The static imageViews set lets ImageLruCache ask
 * findViewByBitmap before it recycles an evicted bitmap.
 */
package com.dornerex.store.base.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.PicStorage;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ImageCache implements ImageLoader.ImageCache {

    /**
     * This set is shared by every instance; eviction searches it, and clearForContext drops the
     * views that belong to one context.
     */
    public static Set<ImageView> imageViews = new HashSet<>();
    LruCache<String, Bitmap> cache;

    ImageView findViewByBitmap(Bitmap bitmap) {
        for (ImageView iv : imageViews) {
            if (iv == null)
                continue;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) iv.getDrawable();
            if (bitmapDrawable == null)
                continue;
            if (bitmapDrawable.getBitmap().equals(bitmap)) {
                return iv;
            }
        }
        return null;
    }

    public static void clearForContext(Context context) {
        Iterator<ImageView> iterator = imageViews.iterator();
        while (iterator.hasNext()) {
            // Removal goes through the iterator, so entries can be dropped during the loop without
            // a ConcurrentModificationException.
            if (iterator.next().getContext().equals(context)) {
                AppLog.logInfoWithTag("LruCache", "remove");
                iterator.remove();

            }
        }
    }

    public ImageCache(float fraction) {
        cache = new ImageLruCache(this, computeCacheSize(fraction));
    }

    private int computeCacheSize(float fraction) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The budget is in bytes, matching ImageLruCache.sizeOf; e.g. a 256 MB heap with fraction
        // 0.5 gives 256*0.5/8 = 16 MB.
        return (int) (maxMemory * fraction / 8);
    }


    @Override
    public Bitmap getBitmap(String key) {

        Bitmap bitmap = cache.get(key);
        // A recycled bitmap in memory counts as a miss, so the disk copy is loaded instead.
        if (bitmap == null || bitmap.isRecycled()) {

            // Returning null makes ImageLoader fetch from the network, and the downloaded bitmap
            // later arrives through putBitmap.
            if ((bitmap = PicStorage.loadPic(toFileName(key))) == null || bitmap.isRecycled()) {
                AppLog.logInfoWithTag("cache_info", "==================>get image from net==================");
            } else {
                AppLog.logInfoWithTag("LruCache", "put:" + key);
                cache.put(key, bitmap);
                AppLog.logInfoWithTag("cache_info", "==================get image from hardware==================");
            }

        } else {
            AppLog.logInfoWithTag("cache_info", "==================>get image from memory==================");
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        AppLog.logInfoWithTag("LruCache", "put:" + key);
        cache.put(key, bitmap);
        // The disk write is skipped when a file of that name already exists.
        if (!PicStorage.picExists(toFileName(key)))
            PicStorage.savePic(bitmap, toFileName(key));
    }

//过滤网址为唯一的文件名
    private String toFileName(String imgUrl) {
        int start = 0;
        StringBuilder stringBuilder = new StringBuilder(imgUrl);
        int end = stringBuilder.indexOf("!");
        String filePath = null;
        if (end > 0) {
            stringBuilder.delete(start, end);
            start = stringBuilder.indexOf("!");
            stringBuilder.replace(start, start + 1, "_");

            start = stringBuilder.indexOf("!");
            if (start >= 0)
                stringBuilder.replace(start, start + 1, "_");

            StringBuilder nameBuilder = new StringBuilder(imgUrl);
            start = nameBuilder.indexOf("!");
            nameBuilder.delete(start, nameBuilder.length());

            start = nameBuilder.lastIndexOf("/");
            nameBuilder.delete(0, start +1);

            start = nameBuilder.indexOf(".");
            nameBuilder.insert(start,stringBuilder);

            filePath = nameBuilder.toString();

        } else {
            start = stringBuilder.lastIndexOf("/");
            stringBuilder.delete(0, start + 1);
            filePath = stringBuilder.toString();
        }

        return filePath;
    }

}
