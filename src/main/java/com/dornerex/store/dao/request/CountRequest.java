/*
 * Reads the count field from a JSON object response and passes it to the callback as a string.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CountRequest extends CachedApiRequest<String> {

    public CountRequest(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // "0" reaches the callback only when the response is not valid JSON; a JSON object without
        // count gives an empty string, since optString returns "" for a missing key.
        String count = "0";
        try {
            JSONObject json = new JSONObject(response);
            count = json.optString("count");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.setValue(count);
    }
}
