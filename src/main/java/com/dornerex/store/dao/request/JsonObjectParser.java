/*
 * Parses the response into a JSONObject and passes it on; if the text is not a JSON object, the
 * exception is only logged and the callback is never called.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectParser extends CachedApiRequest<JSONObject> {

    public JsonObjectParser(ValueReceiver<JSONObject> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            callback.setValue(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
