/*
 * Reads and writes boolean and string values in one private preferences file, and caches the
 * SharedPreferences object in a static field after the first call. Getters default to false and to
 * an empty string; setters write with commit, which saves synchronously on the calling thread.
 */
package com.shop.store.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCache {
	private static final String PREFS_NAME = "13yh_phone_net_cache";

	private static SharedPreferences prefs;

	/**
	 * 获取SharedPreferences
	 */
	private static SharedPreferences getPrefs(Context c) {
		// The first caller's context opens the file; later calls reuse it, whatever context they
		// pass.
		if (prefs == null) {
			prefs = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs;
	}

	/**
	 * 获取布尔变量
	 */
	public static boolean getBoolean(Context c, String key) {
		return getBoolean(c, key, false);
	}
	
	public static boolean getBoolean(Context c, String key, boolean default_) {
		SharedPreferences prefes = getPrefs(c);
		return prefes.getBoolean(key, default_);
	}

	/**
	 * 设置布尔变量
	 */
	public static void putBoolean(Context c, String key, boolean value) {
		SharedPreferences prefes = getPrefs(c);
		SharedPreferences.Editor edit = prefes.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * 获取字符变量
	 */
	public static String getString(Context c, String key) {
		return getString(c, key, "");
	}
	
	public static String getString(Context c, String key, String default_) {
		SharedPreferences prefes = getPrefs(c);
		return prefes.getString(key, default_);
	}

	/**
	 * 设置字符变量
	 */
	public static void putString(Context c, String key, String value) {
		SharedPreferences prefes = getPrefs(c);
		SharedPreferences.Editor edit = prefes.edit();
		edit.putString(key, value);
		edit.commit();
	}
}
