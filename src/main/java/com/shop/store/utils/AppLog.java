/*
 * Wraps Android info logging behind a static debug switch that is off by default, so neither
 * logInfo nor logInfoWithTag writes anything until debug is set to true; the public tag constants
 * can be passed as the module tag.
 */
package com.shop.store.utils;

import android.util.Log;

public class AppLog {
	public static final String NET_INFO_TAG = "net_info";
	public static final String CACHE_INFO_TAG = "cache_info";
	public static final String MODEL_INFO_TAG = "model_info";
	public static final String DEBUG_INFO_TAG = "debug_info";
	private static final String TAG = "shop";
	public static boolean debug = false;

	public static void logInfo(String message) {
		if (!debug) {
			return;
		}
		Log.i(TAG, message);
	}

	public static void logInfoWithTag(String module, String message) {
		if (!debug) {
			return;
		}
		Log.i(module, message);
	}
}
