/*
 * Stores one string per subclass in a private shared-preferences file, keyed by the runtime
 * class's simple name so each subclass keeps its own entry.
 */
package com.dornerex.store.base.cache;

import android.content.Context;

import com.dornerex.store.base.callback.CacheConfig;
import com.dornerex.store.base.callback.StringCache;

public class BaseCacheSp extends SharedPrefsHolder implements CacheConfig, StringCache{

    public BaseCacheSp(Context context) {
        super(CACHE_NAME, context);
    }

    @Override
    public void saveCachedValue(String value) {
        // The key comes from the runtime class, so a subclass and its parent write to different
        // entries of the same file.
        editor.putString(getClass().getSimpleName(), value);
        // commit writes synchronously before returning.
        editor.commit();
    }

    @Override
    public String getCachedValue() {
        // Returns the empty string when nothing has been saved yet under this class's key.
        return preferences.getString(getClass().getSimpleName(), "");
    }
}
