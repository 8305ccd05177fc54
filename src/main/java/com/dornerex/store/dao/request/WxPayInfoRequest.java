/*
 * Copies payment parameters from a flat JSON object into a WXPayInfo, after logging the raw
 * response through AppLog, and always passes the WXPayInfo to the callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.WXPayInfo;
import com.shop.store.utils.AppLog;

import org.json.JSONObject;

public class WxPayInfoRequest extends CachedApiRequest<WXPayInfo> {
    public WxPayInfoRequest(ValueReceiver<WXPayInfo> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        AppLog.logInfo("==============wxPayinfo jsonStr=" + response);
        WXPayInfo wxPayInfo = new WXPayInfo();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Field names differ from the keys: mch_id fills the partner id, ctime the timestamp
            // and trade_type the package value. If the response is not JSON, the WXPayInfo goes
            // out with no fields set.
            wxPayInfo.setAppId(jsonObject.optString("appid"));
            wxPayInfo.setPartnerId(jsonObject.optString("mch_id"));
            wxPayInfo.setPrepayId(jsonObject.optString("prepay_id"));
            wxPayInfo.setNonceStr(jsonObject.optString("nonce_str"));
            wxPayInfo.setTimeStamp(jsonObject.optString("ctime"));
            wxPayInfo.setPackageValue(jsonObject.optString("trade_type"));
            wxPayInfo.setSign(jsonObject.optString("sign"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(wxPayInfo);
    }
}
