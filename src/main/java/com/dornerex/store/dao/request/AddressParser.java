/*
 * Turns a JSON object body into an AddressInfo and hands it to the receiver. Each field is read
 * with optString, so a missing key gives an empty string rather than an error.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.AddressInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressParser extends CachedApiRequest<AddressInfo>{
    public AddressParser(ValueReceiver<AddressInfo> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Created before the try so the receiver always gets an object. If the body is not valid
        // JSON, the constructor on the next step throws and none of the setters run.
        AddressInfo addressInfo = new AddressInfo();
        try {
            JSONObject jsonObject = new JSONObject(response);
            addressInfo.setId(jsonObject.optString("id"));
            addressInfo.setName(jsonObject.optString("name"));
            addressInfo.setProvince(jsonObject.optString("province"));
            addressInfo.setCity(jsonObject.optString("city"));
            addressInfo.setCounty(jsonObject.optString("county"));
            addressInfo.setAddress(jsonObject.optString("address"));
            addressInfo.setCardid(jsonObject.optString("cardid"));
            addressInfo.setTelphone(jsonObject.optString("telphone"));
            addressInfo.setType(jsonObject.optString("type"));
            addressInfo.setSendtag(jsonObject.optString("sendtag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.setValue(addressInfo);
    }
}
