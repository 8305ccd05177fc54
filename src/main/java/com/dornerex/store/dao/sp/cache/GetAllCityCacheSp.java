/*
 * Takes all of its cache behavior from BaseCacheSp and only passes the context on.
 */
package com.dornerex.store.dao.sp.cache;

import android.content.Context;

import com.dornerex.store.base.cache.BaseCacheSp;

public class GetAllCityCacheSp extends BaseCacheSp {

    public GetAllCityCacheSp(Context context) {
        super(context);
    }
}
