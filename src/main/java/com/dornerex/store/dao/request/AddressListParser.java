/*
 * Reads a top-level JSON array of address objects into AddressInfo beans, copying each field as a
 * string, and always hands the resulting list to the callback, even if parsing stops part way.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地址列表解析器
 */
public class AddressListParser extends CachedApiRequest<List<AddressInfo>> {

    public AddressListParser(ValueReceiver<List<AddressInfo>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Created before the try so that an empty or partial list still reaches the callback when
        // parsing throws.
        List<AddressInfo> addressInfos = new ArrayList<>();
        try {
            JSONArray _root = new JSONArray(response);
            for (int i = 0; i < _root.length(); i++) {
                AddressInfo info = new AddressInfo();
                // getJSONObject throws if an element is not an object; items read before it stay
                // in the list.
                JSONObject item = _root.getJSONObject(i);
                // optString gives an empty string for a missing key, so an absent field never
                // stops the loop.
                info.setId(item.optString("id"));
                info.setUid(item.optString("uid"));
                info.setName(item.optString("name"));
                info.setProvince(item.optString("province"));
                info.setCity(item.optString("city"));
                info.setCounty(item.optString("county"));
                info.setAddress(item.optString("address"));
                info.setCardid(item.optString("cardid"));
                info.setTelphone(item.optString("telphone"));
                info.setType(item.optString("type"));
                info.setSendtag(item.optString("sendtag"));
                addressInfos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(addressInfos);
    }
}
