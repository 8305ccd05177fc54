/*
 * Picks id, price and num out of a JSON object and passes them to the callback in a SparseArray
 * under keys 0, 1 and 2.
 */
package com.dornerex.store.dao.request;

import android.content.Context;
import android.util.SparseArray;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SparseStringRequest extends CachedApiRequest<SparseArray<String>> {

    public SparseStringRequest(Context context, ValueReceiver<SparseArray<String>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            // Capacity 2 is only an initial size; the array grows to hold the third key.
            SparseArray<String> sArray = new SparseArray<>(2);
            sArray.put(0, jobj.optString("id"));
            sArray.put(1, jobj.optString("price"));
            sArray.put(2, jobj.optString("num"));
            // Reached only on success; a response that is not a JSON object leaves the callback
            // uncalled.
            callback.setValue(sArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
