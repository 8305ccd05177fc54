/*
 * Turns the "list" array of the cart reply into ShopCar entries and delivers them only after every
 * entry has parsed. Any JSON error sends a fixed load-failure text through setText instead. Most
 * fields are copied as strings, and max_buy is the one required integer.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.ShopCar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser the shop-car list.
 */
public class ShopCartListParser extends CachedApiRequest<List<ShopCar>> {

    public ShopCartListParser(ValueReceiver<List<ShopCar>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            // Built inside the try, so a partial list is never delivered: the receiver gets either
            // all entries or the failure text.
            List<ShopCar> data = new ArrayList<>();
            JSONObject _root = new JSONObject(response);
            // getJSONArray throws when "list" is missing, which leads to the failure text; an
            // empty array delivers an empty list.
            JSONArray _list = _root.getJSONArray("list");
            for (int i = 0; i < _list.length(); i++) {
                JSONObject item = _list.getJSONObject(i);
                ShopCar car = new ShopCar();
                car.setId(item.optString("id"));
                car.setNumber(item.optString("number"));
                car.setGoodsprice(item.optString("goodsprice"));
                car.setGoodsid(item.optString("goodsid"));
                car.setGoodsname(item.optString("goodsname"));
                car.setCess(item.optString("cess"));
                car.setPicurl(item.optString("picurl"));
                car.setStatu(item.optString("statu"));
                car.setIsshelf(item.optString("isshelf"));
                car.setShelflife(item.optString("shelflife"));
                car.setCityid(item.optString("cityid"));
                car.setName(item.optString("name"));
                car.setEname(item.optString("ename"));
                car.setImg(item.optString("img"));
                car.setTagsname(item.optString("tagsname"));
                car.setSkuid(item.optString("skuid"));
                car.setPrice(item.optString("price"));
                car.setAttr(item.optString("attr"));
                car.setIsdefault(item.optString("isdefault"));
                car.setNum(item.optString("num"));
                // Unlike the optString calls, getInt throws when max_buy is missing or not
                // numeric, so one entry without it fails the whole cart; a numeric string such as
                // "5" is accepted as 5.
                car.setMax_buy(item.getInt("max_buy"));
                data.add(car);
            }
            callback.setValue(data);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.setText("数据加载失败");
        }
    }
}
