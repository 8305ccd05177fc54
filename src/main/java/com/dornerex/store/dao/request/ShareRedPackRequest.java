/*
 * Reads url and number from the info object of the response into a MyShareRedPack for the
 * callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.MyShareRedPack;

import org.json.JSONObject;

public class ShareRedPackRequest extends CachedApiRequest<MyShareRedPack> {
    public ShareRedPackRequest(ValueReceiver<MyShareRedPack> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Stays null unless info parses, so the callback receives null when the response is not
        // JSON or has no info object.
        MyShareRedPack mRedPack = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.getJSONObject("info");
            mRedPack = new MyShareRedPack();
            mRedPack.setShareUrl(obj.optString("url", ""));
            mRedPack.setSharePackId(obj.optString("number", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(mRedPack);
    }
}
