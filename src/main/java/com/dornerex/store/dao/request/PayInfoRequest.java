/*
 * Maps the order object of a payment response into a PayInfo, formatting ctime and paytime with
 * DateUtils.formatTime, and always passes the PayInfo to the callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.PayInfo;
import com.shop.store.utils.DateUtils;

import org.json.JSONObject;

public class PayInfoRequest extends CachedApiRequest<PayInfo> {
    public PayInfoRequest(ValueReceiver<PayInfo> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        PayInfo pay_info = new PayInfo();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // order is required. If it is missing or the response is not JSON, the callback gets a
            // PayInfo with no fields set; a failure partway leaves only the fields set before it.
            JSONObject order_obj = jsonObject.getJSONObject("order");

            pay_info.setOrderid(order_obj.optString("orderid"));
            pay_info.setOid(order_obj.optString("oid"));
            pay_info.setCtime(DateUtils.formatTime(order_obj.optString("ctime")));
            pay_info.setStatus(order_obj.optString("status"));
            pay_info.setPaytime(DateUtils.formatTime(order_obj.optString("paytime")));
            pay_info.setPaytype(order_obj.optString("paytype"));
            pay_info.setPrice(order_obj.optString("price"));
            pay_info.setCouponsprice(order_obj.optString("couponsprice"));
            pay_info.setPostage(order_obj.optString("postage"));
            pay_info.setOrderprice(order_obj.optString("orderprice"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(pay_info);

    }
}
