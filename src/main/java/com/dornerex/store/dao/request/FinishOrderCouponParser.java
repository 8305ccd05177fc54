/*
 * Reads money, remaining count, and grant start and end from the info object nested in a JSON body
 * into a FinishOrderCouponInfo.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.FinishOrderCouponInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishOrderCouponParser extends CachedApiRequest<FinishOrderCouponInfo> {

    public FinishOrderCouponParser(ValueReceiver<FinishOrderCouponInfo> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // The object is created first inside the try, so a malformed body or a missing info object
        // still delivers an empty FinishOrderCouponInfo instead of null.
        FinishOrderCouponInfo couponInfo = null;
        try {
            couponInfo = new FinishOrderCouponInfo();
            JSONObject jsonObject = new JSONObject(response);
            // Reassigns the variable to the nested info object, so only its fields are read below.
            jsonObject = jsonObject.getJSONObject("info");
            couponInfo.setMoney(jsonObject.optString("money"));
            couponInfo.setLeftCount(jsonObject.optString("left_count"));
            couponInfo.setGrantStart(jsonObject.optString("grant_star"));
            couponInfo.setGrantEnd(jsonObject.optString("grant_end"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.setValue(couponInfo);
    }
}
