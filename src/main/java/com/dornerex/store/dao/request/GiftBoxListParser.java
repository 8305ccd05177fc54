/*
 * Maps each object of the list array in a JSON body to a GiftBox with id, name, price and picture
 * URL, each defaulting to an empty string.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.GiftBox;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftBoxListParser extends CachedApiRequest<List<GiftBox>> {

    public GiftBoxListParser(ValueReceiver<List<GiftBox>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Created outside the try so the receiver always gets a list. Any exception stops the loop
        // and delivers the boxes parsed so far.
        List<GiftBox> giftBoxes = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for(int i = 0 ; i < jsonArray.length() ; i++){
                GiftBox giftBox = new GiftBox();
                JSONObject object = jsonArray.getJSONObject(i);
                giftBox.setId(object.optString("id", ""));
                giftBox.setBoxName(object.optString("name", ""));
                giftBox.setPrice(object.optString("price", ""));
                giftBox.setPicUrl(object.optString("picurl", ""));
                giftBoxes.add(giftBox);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(giftBoxes);
    }
}
