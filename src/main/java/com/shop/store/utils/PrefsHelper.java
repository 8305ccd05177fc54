/*
 * Reads and writes boolean flags in one private SharedPreferences file, caching the handle from
 * whichever Context arrives first.
 */
package com.shop.store.utils;

import android.content.Context;
import android.content.SharedPreferences;


public class PrefsHelper {
	private static final String PREFS_NAME = "itheima";
	private static SharedPreferences prefs;
	public static void putBoolean(Context context, String key, boolean value){
		if(prefs==null){
			prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		// commit writes synchronously, so the value is stored by the time this returns.
		prefs.edit().putBoolean(key, value).commit();
	}
	public static boolean getBoolean(Context context, String key, boolean def){
		if(prefs==null){
			prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs.getBoolean(key, def);
	}
}
