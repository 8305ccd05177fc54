/*
 * Builds a Coupons from the couponscode and money fields of a JSON object body, hooking into
 * StatusApiRequest's onSuccess rather than a parseData step.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.StatusApiRequest;
import com.dornerex.store.model.Coupons;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponParser extends StatusApiRequest<Coupons> {

    public CouponParser(ValueReceiver<Coupons> callback) {
        super(callback);
    }

    @Override
    public void onSuccess(String response) {
        Coupons coupons = new Coupons();
        try {
            JSONObject jsonObject = new JSONObject(response);
            coupons.setCouponscode(jsonObject.optString("couponscode"));
            coupons.setMoney(jsonObject.optString("money"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON error, so the receiver then gets a Coupons with no fields set.
        callback.setValue(coupons);
    }
}
