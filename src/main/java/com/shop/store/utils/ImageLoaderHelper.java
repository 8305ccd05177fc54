/*
 * Loads images through Universal Image Loader with one lazily built set of display options that
 * every call shares: a placeholder while loading, an error image on failure, memory and disk
 * caching, and RGB_565 bitmaps. The sized, thumbnail and avatar variants first turn a path and
 * size into a full URL with DateUtils.buildImageUrl, using one host for regular images and another
 * for thumbnails, then pass that URL to displayImage or loadImage.
 */
package com.shop.store.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.global.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络（或本地）图片加载
 */
public class ImageLoaderHelper {

	private static DisplayImageOptions options;

	public static void displayImage(ImageView imageView, String imagePath) {
		initOptions();
		ImageLoader.getInstance().displayImage(imagePath, imageView, options);
	}

	public static void displaySizedImage(ImageView imageView, String path, int width, int height) {
		displayImage(imageView, DateUtils.buildImageUrl("http://rimg.shop.example/",
				path, width, height));
	}

	public static void displayAvatar(ImageView iv, String path) {
		// Avatars are square: the avatar dimension resource is used for both width and height.
		int len = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dimen_personal_avatar_len);
		displayThumb(iv, path, len, len);
	}

	public static void displayThumb(ImageView imageView, String path,	int width, int height) {
		initOptions();
		displayImage(imageView, DateUtils.buildImageUrl("http://timg.shop.example/", path, width, height));
	}

	public static void loadImage(String path, int width, int height, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		loadImage(DateUtils.buildImageUrl("http://rimg.shop.example/", path, width, height), listener);
	}

	public static void loadImage(String url, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		initOptions();
		ImageLoader.getInstance().loadImage(url, options, listener);
	}

	/**
	 * 初始化全局图片加载配置
	 */
	private static void initOptions() {
		// The unlocked check skips the lock once the options exist; the second check inside the
		// lock stops two threads from both building them.
		if (options == null) {
			// 双重检查加锁
			synchronized (ImageLoaderHelper.class) {
				if (options == null)
					options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.image_default).showImageOnFail(R.mipmap.image_err).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			}
		}
	}
}
