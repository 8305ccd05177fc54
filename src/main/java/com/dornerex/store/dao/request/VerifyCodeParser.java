/*
 * Delivers the verify field of a JSON object body as a string.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeParser extends CachedApiRequest<String> {
    public VerifyCodeParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String verifyCode = jsonObject.optString("verify");
            // Called only when the body parses. A missing verify key gives "", while a body that
            // is not JSON leads to no receiver call.
            callback.setValue(verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
