/*
 * Parses a gift-pack list response into a Gifts object holding a total count and the parsed
 * GiftPack entries, delivers it through the callback, and reports network errors as the text
 * "netError".
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.GiftPack;
import com.dornerex.store.model.Gifts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftListHandler extends CachedApiRequest<Gifts> {
    public GiftListHandler(ValueReceiver<Gifts> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        List<GiftPack> packs = new ArrayList<GiftPack>();
        Gifts gifts = new Gifts();
        try {
            JSONObject object = new JSONObject(response);
            gifts.setCount(object.optString("count"));

            // count is read before the list, so it survives even when the list array is missing or
            // malformed.
            JSONArray arr = object.getJSONArray("list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                GiftPack pack = new GiftPack();
                pack.setSkuId(obj.optString("skuid"));
                pack.setGoodsName(obj.optString("goodsname"));
                pack.setPicUrl(obj.optString("picurl"));
                pack.setMarketPrice(obj.optString("mkprice"));
                pack.setCityId(obj.optString("cityid"));
                pack.setShipType(obj.optString("ship_type"));
                pack.setQuantity(obj.optString("num"));
                pack.setPrice(obj.optString("price"));
                pack.setGoodsIdPack(obj.optString("goodsid_pack"));
                // A missing max_num defaults to "1"; missing scene_id, max_buy and mCount default
                // to empty strings, and the value under mCount is stored as the pack type.
                pack.setMaxNum(obj.optString("max_num","1"));
                pack.setSceneId(obj.optString("scene_id",""));//场景id
                pack.setSoldCount(obj.optString("saled"));
                pack.setMaxBuy(obj.optString("max_buy",""));
                pack.setType(obj.optString("mCount",""));
                packs.add(pack);
            }
            // The packs are attached only after the whole array parses; on any exception the Gifts
            // object is delivered without them being set.
            gifts.setPacks(packs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(gifts);
    }

    @Override
    public void onError() {
        callback.setText("netError");
    }
}
