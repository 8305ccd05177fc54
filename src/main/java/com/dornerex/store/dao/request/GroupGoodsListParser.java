/*
 * Reads the "list" array of a group goods response into Promotion items and passes the list to the
 * callback. Each item holds goods id, name, picture, ship type, group size and group price, plus
 * the regular "price" as a string and its "group_id". "list" must exist; a JSONException leaves
 * the callback without a value.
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

public class GroupGoodsListParser extends CachedApiRequest<List<Promotion>> {

    public GroupGoodsListParser(ValueReceiver<List<Promotion>> callback) {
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
                // The group price is read as a double, NaN when missing, while the regular price
                // below stays a string.
                packageGoods.setGroupPrice(jsonObject.optDouble("g_price"));
                packageGoods.setPrice(jsonObject.optString("price"));
                packageGoods.setGroupId(jsonObject.optString("group_id"));
                packageList.add(packageGoods);
            }

            callback.setValue(packageList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
