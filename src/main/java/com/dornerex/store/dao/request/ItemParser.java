/*
 * Maps the short keys of a user JSON object onto a User bean and always delivers that bean, left
 * partly filled if the JSON is malformed. A request error instead sends an empty text and shows a
 * network toast.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.User;
import com.shop.store.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse the user-info from fetched JSON data
 * @see User
 */
public class ItemParser extends CachedApiRequest<User> {

    public ItemParser(ValueReceiver<User> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        User user = new User();
        try {
            JSONObject _root = new JSONObject(response);
            user.setUserId(_root.optString("id"));
            user.setAvatar(_root.optString("timg"));
            user.setTypeDesc(_root.optString("title"));
            user.setTypeId(_root.optString("type"));
            user.setPromoCode(_root.optString("tgm"));
            // The explicit "" fallback matches optString's own default for a missing key.
            user.setNickname(_root.optString("name", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.setValue(user);
    }

    @Override
    public void onError() {
        // No User is delivered on error; the receiver only gets an empty text through setText.
        callback.setText("");
        ToastUtils.show("网络不存在，请检查网络");
    }
}
