/*
 * Shared helpers: JPEG compression toward a 32 KB target, clipboard copy through the application
 * context, a 400 ms repeated-tap guard, and area-based bitmap downscaling. The compression and
 * scaling helpers only log through AppLog and share no state; isRapidClick keeps the time of the
 * last accepted tap in a static field.
 */
package com.shop.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.ClipboardManager;

import com.dornerex.store.global.MyApplication;

import java.io.ByteArrayOutputStream;

public class CommonUtils {

    /**
     * Time of the last tap that isRapidClick accepted; rejected taps do not update it.
     */
    private static long lastClickTime;

	/**
	 * 压缩图片到32k以下
	 * 
	 * @param bm 要压缩的图片
	 * @param needRecycle 压缩后是否回收原图
	 * @return 压缩后的JPEG数据
	 */
	public static byte[] compressBitmap(Bitmap bm, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int options = 100;
		bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
		AppLog.logInfo("=============output.toByteArray().length="
				+ output.toByteArray().length / 1024);
		// Quality steps down by 10 from 100 while the output is over 32 KB, so the loop stops at
		// quality 0 at the latest, and the data can still be larger than 32 KB there. Integer KB
		// division means that anything under 33 KB counts as 32.
		while (output.toByteArray().length / 1024 > 32 && options > 0) { // 循环判断如果压缩后图片是否大于32kb,大于继续压缩
			options -= 10;
			output.reset(); // 重置即清空输出流
			bm.compress(Bitmap.CompressFormat.JPEG, options, output);
			AppLog.logInfo("output.toByteArray().length="
					+ output.toByteArray().length / 1024);
		}

		if (needRecycle) {
			bm.recycle();
		}

		byte[] result = output.toByteArray();

		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置剪切板复制文本
	 * 
	 * @param text 要复制的文本
	 */
	public static void copyToClipboard(String text) {
		ClipboardManager clip = (ClipboardManager) MyApplication.getInstance()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(text);
	}
	
	
	/**
	 * 双击判断
	 * 
	 * @return 距上次点击不足400毫秒时返回true
	 */
	public synchronized static boolean isRapidClick() {    
        long currentTime = System.currentTimeMillis();    
        long timeD = currentTime - lastClickTime;    
        // Example: taps at 1000 ms and 1300 ms make the second call return true, and lastClickTime
        // stays 1000, so a tap at 1450 ms is accepted because 450 ms have passed since the last
        // accepted tap.
        if (timeD < 400) {    
            return true;    
        }    
        lastClickTime = currentTime;    
        return false;    
    }
	
	
	/**
	 * @param bitmap
	 * @param scaleSize
	 * @return scaleBitmap(动态缩放图片)
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int scaleSize) {// kb
		Bitmap scaledBitmap = null;
		// The size estimate assumes 2 bytes per pixel, whatever the bitmap's config is.
		final int byteCount = (bitmap.getWidth() * bitmap.getHeight() * 2) / 1024;// 总共占的kb
		AppLog.logInfo("bitmap.getConfig()=" + bitmap.getConfig().toString()
				+ ",图片所占字节数=" + byteCount);
		if (byteCount > scaleSize) {
			Matrix matrix = new Matrix();
			// The scale is the square root of the size ratio because area shrinks along both
			// sides; for example, 400 KB with a 100 KB limit gives sqrt(0.25) = 0.5, which halves
			// both the width and the height.
			float scale = (float) Math.sqrt((float) scaleSize / byteCount);
			AppLog.logInfo("scale=" + scale);
			matrix.postScale(scale, scale); // 长和宽放大缩小的比例
			scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} else {
			scaledBitmap = bitmap;
		}
		AppLog.logInfo("map.getConfig()=" + scaledBitmap.getConfig().toString()
				+ ",图片所占字节数="
				+ (scaledBitmap.getWidth() * scaledBitmap.getHeight() * 2) / 1024);

		return scaledBitmap;
	}

}
