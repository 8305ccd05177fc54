/*
 * Bitmap LRU cache whose size unit is bytes: each entry counts rowBytes times height, so maxSize
 * is a byte budget, and least recently used bitmaps are evicted once it is exceeded.
 */
package com.shop.store.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/** * 使用Bitmap占用的内存的大小作为缓存的单位的实现 */
class BitmapSizeLruCache
		extends
		LruCache<String, Bitmap> {
	
	final VolleyImageCache owner;

	BitmapSizeLruCache(VolleyImageCache volleyImageCache, int maxSize) {
		super(maxSize);
		this.owner = volleyImageCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmapSize(key, bitmap);
	}

	protected int bitmapSize(String key, Bitmap bitmap) {
		return bitmap
				.getRowBytes()
				* bitmap.getHeight();
	}
}
