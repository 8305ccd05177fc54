/*
 * Fills a PersonalInfo from a personal-info JSON object and always passes it to the callback, left
 * partly filled if parsing fails.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.PersonalInfo;
import com.dornerex.store.model.User;

import org.json.JSONObject;

/**
 * Parse the results from the api the fetch the personal info.
 */
public class PersonalInfoParser extends CachedApiRequest<PersonalInfo> {

    public PersonalInfoParser(ValueReceiver<PersonalInfo> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Created before the try so a bean reaches the callback even when the response is not a
        // JSON object.
        PersonalInfo info = new PersonalInfo();
        User user = new User();
        try {
            JSONObject _root = new JSONObject(response);
            info.setId(_root.optString("id"));
            info.setName(_root.optString("name"));
            // The phone number comes from the "telephone" key and the avatar from "timg".
            info.setPhone(_root.optString("telephone"));
            info.setQq(_root.optString("qq"));
            info.setAvatar(_root.optString("timg"));
            user.setAvatar(_root.optString("timg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(info);
    }
}
