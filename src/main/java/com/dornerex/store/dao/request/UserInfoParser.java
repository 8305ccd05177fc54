/*
 * Copies userid, name and timg from a JSON object body into a User, each defaulting to an empty
 * string.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.User;

import org.json.JSONObject;

public class UserInfoParser extends CachedApiRequest<User> {
    public UserInfoParser(ValueReceiver<User> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        User user = new User();
        try {
            JSONObject jsonObject = new JSONObject(response);
            user.setUserId(jsonObject.optString("userid", ""));
            user.setNickname(jsonObject.optString("name", ""));
            user.setAvatar(jsonObject.optString("timg", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whatever happens above, so a malformed body still delivers a User with no fields
        // set.
        callback.setValue(user);
    }
}
