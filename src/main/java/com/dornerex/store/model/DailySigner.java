/*
 * Produces a signature that changes once a day: the MD5 of DAILY_KEY followed by today's date as
 * yyyyMMdd.
 */
package com.dornerex.store.model;

import com.dornerex.store.config.ApiConfig;
import com.shop.store.utils.Md5Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailySigner {

    public String sign() {
        // Uses the device's default time zone, so the value rolls over at local midnight.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return Md5Utils.md5(ApiConfig.DAILY_KEY + today);
    }
}
