/*
 * Reads and writes bitmap files; the pic-named helpers are fixed to a cache/pics folder on
 * external storage. saveBitmap draws the image over a white canvas of the same size before writing
 * a quality-100 JPEG, so transparent areas come out white because JPEG has no alpha. loadBitmap
 * decodes only when the file exists, and falls back to the launcher icon when decoding runs out of
 * memory.
 */
package com.shop.store.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;

import com.dornerex.store.R;
import com.dornerex.store.global.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件的读取与保存
 */
public class PicStorage {


	/**
	 * 判断文件是否存在
	 */
	public static boolean fileExists(final String path, final String name) {
		// The path and name are joined with a slash; callers here pass a path that already ends in
		// one, and File collapses the double separator.
		return new File(path + "/" + name).exists();
	}

	/**
	 * 从文件夹读取图片
	 */
	public static Bitmap loadBitmap(final String path, final String name) {
		Bitmap bitmap = null;
		if (fileExists(path, name)) {
			try {
				// Returns null when the file is missing; only an OutOfMemoryError triggers the
				// icon fallback.
				bitmap = BitmapFactory.decodeFile(path + name);
			} catch (OutOfMemoryError e) {
				bitmap = BitmapFactory.decodeResource(MyApplication
						.getInstance().getResources(), R.mipmap.ic_launcher);
			}
		}
		return bitmap;
	}

	public static void saveBitmap(Bitmap bitmap, String filename, String path) {
		File dir = new File(path);

		if (!dir.exists()) {
			// Missing folders are created before the file is opened; if opening still fails, the
			// drawing runs but nothing is written.
			dir.mkdirs();
		}
		File file = new File(path + filename);
		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Bitmap newb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		cv.drawColor(MyApplication.getInstance().getResources()
				.getColor(android.R.color.white)); // 填充整个Bitmap
		cv.drawBitmap(bitmap, 0, 0, null);

		if (os != null) {
			newb.compress(Bitmap.CompressFormat.JPEG, 100, os);
		}

		try {
			if (os != null) {
				os.flush();
				os.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断图片是否存在
	 */
	public static boolean picExists(final String name) {
		return fileExists(Environment.getExternalStorageDirectory()
				+ "/13yh/cache/pics/", name);
	}

	/**
	 * 从文件夹中读取图片
	 */
	public static Bitmap loadPic(final String name) {
		AppLog.logInfo("getBitmappath="
				+ Environment.getExternalStorageDirectory()
				+ "/13yh/cache/pics/" + name);

		return loadBitmap(
				Environment.getExternalStorageDirectory() + "/13yh/cache/pics/",
				name);
	}

	public static void savePic(Bitmap bitmap, String name) {
		saveBitmap(bitmap, name, Environment.getExternalStorageDirectory()
				+ "/13yh/cache/pics/");
	}
}
