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
        Gifts banners = new Gifts();
        try {
            JSONObject object = new JSONObject(response);
            banners.setTitle(object.optString("count"));

            JSONArray arr = object.getJSONArray("list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                GiftPack b = new GiftPack();
                b.setId(obj.optString("skuid"));
                b.setTitle(obj.optString("goodsname"));
                b.setDescription(obj.optString("picurl"));
                b.setValidDate(obj.optString("mkprice"));
                b.setStock(obj.optString("cityid"));
                b.setTag(obj.optString("ship_type"));
                b.setQuantity(obj.optString("num"));
                b.setExpireTime(obj.optString("price"));
                b.setStatus(obj.optString("goodsid_pack"));
                b.setPrice(obj.optString("max_num","1"));
                b.setSceneId(obj.optString("scene_id",""));//场景id
                b.setLink(obj.optString("saled"));
                b.setOriginalPrice(obj.optString("max_buy",""));
                b.setType(obj.optString("mCount",""));
                packs.add(b);
            }
            banners.setPacks(packs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(banners);
    }

    @Override
    public void onError() {
        callback.setText("netError");
    }
}
