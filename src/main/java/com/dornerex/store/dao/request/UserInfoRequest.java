/*
 * Fills a User from the uid, name and timg keys of the response's info object and always passes it
 * to the callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.User;

import org.json.JSONObject;

public class UserInfoRequest extends CachedApiRequest<User> {
    public UserInfoRequest(ValueReceiver<User> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        User mUser = new User();
        // If the response is not JSON or lacks info, the User goes out with none of these fields
        // set; missing keys inside info become empty strings.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.getJSONObject("info");
            mUser.setUserId(obj.optString("uid", ""));
            mUser.setNickname(obj.optString("name", ""));
            mUser.setAvatar(obj.optString("timg", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(mUser);
    }
}
