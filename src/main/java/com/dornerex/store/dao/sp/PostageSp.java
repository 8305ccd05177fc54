/*
 * Keeps one shipping region and one shipping price as strings in the private "postage_info"
 * preferences file. Callers reach it through a lazily built instance that is held by a
 * SoftReference and created from the application context. Each setter commits at once. Each getter
 * returns a fixed default when nothing has been saved.
 */
package com.dornerex.store.dao.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornerex.store.global.MyApplication;

import java.lang.ref.SoftReference;

public class PostageSp {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Builds the instance on first use from MyApplication.getInstance(), so it needs
     * MyApplication.onCreate to have run first. Otherwise the context passed to the constructor is
     * null.
     */
    public static PostageSp getInstance() {
        PostageSp instance = PostageSp.instance.get();
        if (instance == null) {
            synchronized (PostageSp.class) {
                if (instance == null) {
                    PostageSp.instance = new SoftReference<>(new PostageSp(MyApplication.getInstance()));
                    instance = getInstance();
                }
            }
        }
        return instance;
    }

    /**
     * The garbage collector may clear a soft reference, and getInstance then rebuilds the object
     * over the same file, so saved values survive.
     */
    private static SoftReference<PostageSp> instance = new SoftReference<>(null);

    private final String prefsName = "postage_info";
    private final String countyKey = "postage_county";
    private final String priceKey = "postage_price";

    private PostageSp(Context context){
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setCounty(String county) {
        editor.putString(countyKey, county);
        editor.commit();
    }

    public String getCounty() {
        return prefs.getString(countyKey,"广东省 深圳市 南山区");
    }

    public void setPrice(String price) {
        editor.putString(priceKey, price);
        editor.commit();
    }

    public String getPrice() {
        // The price is stored and returned as text, so callers must parse it themselves.
        return prefs.getString(priceKey, "10.0");
    }

    /**
     * Runs two separate commits, which means two synchronous writes to storage.
     */
    public void setPostage(String county, String price) {
        setCounty(county);
        setPrice(price);
    }
}
