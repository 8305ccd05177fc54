/*
 * Saves and reads back one cached string; BaseCacheSp backs it with shared preferences.
 */
package com.dornerex.store.base.callback;

public interface StringCache {

    void saveCachedValue(String v);

    String getCachedValue();
}
