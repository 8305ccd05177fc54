/*
 * Turns the add-to-cart JSON reply into text for the user: on success the server's "msg" is
 * reworded and sent through setValue, and malformed JSON sends a fixed load-failure text through
 * setText.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse the add-to-cart response: status 0 reports success, anything else passes "msg" on as an error.
 */
public class AddToCartParser extends CachedApiRequest<String> {

    public AddToCartParser(ValueReceiver<String> callback) {
        super(callback);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject _root = new JSONObject(response);
            // getInt throws when "status" is missing or not numeric, so such a reply ends in the
            // load-failure text below.
            int status = _root.getInt("status");
            if (0 == status) {
                // replace swaps every "success" substring, so a msg of exactly "success" becomes
                // the Chinese confirmation, and other text passes through unchanged.
                String msg = _root.optString("msg").replace("success", "加入购物车成功！");
                callback.setValue(msg);
            } else {
                callback.setText(_root.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.setText("数据加载失败");
        }
    }

    /**
     * All parsing happens in onResponse, so this override does nothing.
     */
    @Override
    public void parseData(String response) {
    }
}
