/*
 * Parses a red-packet list response into MyRedPack objects with id, money and ctime values, and
 * passes the list to the callback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.MyRedPack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedPackListHandler extends CachedApiRequest<List<MyRedPack>> {
    public RedPackListHandler(ValueReceiver<List<MyRedPack>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        List<MyRedPack> packs = new ArrayList<MyRedPack>();
        try {
            JSONObject object = new JSONObject(response);
            // A missing or malformed list array is only printed; the callback still gets the packs
            // parsed so far, which may be an empty list.
            JSONArray arr = object.getJSONArray("list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                MyRedPack redPack = new MyRedPack();
                // redpack_id, money and ctime fall back to empty strings when absent.
                redPack.setId(obj.optString("redpack_id", ""));
                redPack.setMoney(obj.optString("money", ""));
                redPack.setCtime(obj.optString("ctime", ""));
                packs.add(redPack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(packs);
    }

}
