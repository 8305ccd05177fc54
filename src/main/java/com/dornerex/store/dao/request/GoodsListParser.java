/*
 * Reads a response's "list" array into Promotion items, copying goods id, name, picture, ship
 * type, group size and group price, and passes the list to the callback. "list" is required, and
 * missing item fields fall back to empty strings or 0. On JSONException the callback receives
 * nothing.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.Promotion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListParser extends CachedApiRequest<List<Promotion>> {

    public GoodsListParser(ValueReceiver<List<Promotion>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        try {
            List<Promotion> packageList=new ArrayList<>();
            JSONObject jsonObj=new JSONObject(json);
            JSONArray jsonArray=jsonObj.getJSONArray("list");
            for(int i=0;i<jsonArray.length();++i){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                Promotion packageGoods=new Promotion();
                packageGoods.setGoodsId(jsonObject.optString("goodsid"));
                packageGoods.setGoodsName(jsonObject.optString("goodsname"));
                packageGoods.setPicUrl(jsonObject.optString("picurl"));
                packageGoods.setShipType(jsonObject.optInt("ship_type"));
                packageGoods.setGroupSize(jsonObject.optInt("g_number"));
                // optDouble yields NaN when "g_price" is missing or not numeric.
                packageGoods.setGroupPrice(jsonObject.optDouble("g_price"));
                packageList.add(packageGoods);
            }

            callback.setValue(packageList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
