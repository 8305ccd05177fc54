/*
 * Serves Volley's ImageLoader as an in-memory image cache keyed by URL, backed by a byte-sized LRU
 * cache.
 */
package com.shop.store.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 定制Volley的图片缓存
 */
public class VolleyImageCache implements ImageLoader.ImageCache {
	
	private LruCache<String, Bitmap> cache;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public VolleyImageCache(){
		// The capacity is 3 MB of bitmap bytes; for example, about 19 images of 200x200 ARGB_8888
		// at 160000 bytes each fit.
		cache = new BitmapSizeLruCache(this, 1024 * 1024 * 3);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}


}
