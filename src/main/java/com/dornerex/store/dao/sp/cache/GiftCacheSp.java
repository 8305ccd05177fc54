/*
 * Takes all of its cache behavior from BaseCacheSp and adds only a constructor.
 */
package com.dornerex.store.dao.sp.cache;

import android.content.Context;

import com.dornerex.store.base.cache.BaseCacheSp;

public class GiftCacheSp extends BaseCacheSp {
    public GiftCacheSp(Context context) {
        super(context);
    }
}
