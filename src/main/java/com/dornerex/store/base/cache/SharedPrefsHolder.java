/*
 * Opens a named private SharedPreferences file and keeps one Editor on it, which subclasses reuse
 * for every write.
 */
package com.dornerex.store.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHolder {
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;

    public SharedPrefsHolder(String cacheName, Context context) {
        preferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
