/*
 * Turns a coupon-list response into Coupon objects and hands them to the callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.Coupon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListHandler extends CachedApiRequest<List<Coupon>> {
    public CouponListHandler(ValueReceiver<List<Coupon>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Each entry of the list array becomes one Coupon, and optString gives an empty string for
        // any missing field. If the JSON is malformed or has no list array, the exception is
        // printed and the coupons parsed up to that point are still passed on.
        List<Coupon> coupons = new ArrayList<Coupon>();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray arr = object.getJSONArray("list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Coupon coupon = new Coupon();
                coupon.setId(obj.optString("coupon_id"));
                coupon.setTitle(obj.optString("title"));
                coupon.setMoney(obj.optString("money"));
                coupon.setUseCondition(obj.optString("use_condition"));
                coupon.setUseStart(obj.optString("use_start"));
                coupon.setUseEnd(obj.optString("use_end"));
                coupon.setCoupon(obj.optString("coupon"));
                coupon.setStatus(obj.optString("status"));
                coupons.add(coupon);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // setValue is reached on every path, so a failed parse still delivers a possibly empty
        // list.
        callback.setValue(coupons);
    }

}
