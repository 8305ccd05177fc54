/*
 * Holds the shared-preferences file name that BaseCacheSp opens.
 */
package com.dornerex.store.base.callback;

public interface CacheConfig {
    public static final String CACHE_NAME = "i13yh_cache";
}
