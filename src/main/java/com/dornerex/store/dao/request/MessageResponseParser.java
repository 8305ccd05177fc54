/*
 * Overrides onResponse to pass the response's "msg" field straight to the callback. Non-JSON text
 * or a missing field is only logged.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.StringApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageResponseParser extends StringApiRequest {


    public MessageResponseParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void onResponse(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            callback.setValue(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
