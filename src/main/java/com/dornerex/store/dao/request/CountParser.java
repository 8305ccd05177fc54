/*
 * Reads the count field of a JSON object body and delivers it as a string.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CountParser extends CachedApiRequest<String> {

    public CountParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // "0" survives only when the body is not valid JSON; a valid object without count yields
        // "" from optString.
        String count = "0";
        try {
            JSONObject jsonObject = new JSONObject(response);
            count = jsonObject.optString("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.setValue(count);
    }
}
