/*
 * Builds a list of ShowCase goods from a top-level JSON array, including each item's image URLs
 * taken from a nested "img_list". The list is delivered only when the whole array has parsed; any
 * JSON error sends the load-failure text instead.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.ShowCase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse the response string of showcases.
 */
public class ShowCaseListParser extends CachedApiRequest<List<ShowCase>> {

    public ShowCaseListParser(ValueReceiver<List<ShowCase>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            List<ShowCase> data = new ArrayList<>();
            JSONArray _root = new JSONArray(response);
            for (int i = 0; i < _root.length(); i++) {
                JSONObject item = _root.getJSONObject(i);
                ShowCase sc = new ShowCase();
                sc.setId(item.optString("id"));
                sc.setGoodsName(item.optString("goodsname"));
                sc.setPicUrl(item.optString("picurl"));
                sc.setCess(item.optString("cess"));
                sc.setTagsName(item.optString("tagsname"));
                // The "name" and "img" keys fill the country fields.
                sc.setCountryName(item.optString("name"));
                sc.setCountryImage(item.optString("img"));
                sc.setPrice(item.optString("price"));
                sc.setSkuId(item.optString("skuid"));
                sc.setHits(item.optString("hits"));
                sc.setSales(item.optString("sales"));
                // ship_type is required: getInt throws when it is missing or non-numeric, which
                // fails the whole list.
                sc.setShipType(item.getInt("ship_type"));

                // img_list is required as well; an empty array gives a zero-length images array,
                // not null.
                JSONArray _tags = item.getJSONArray("img_list");
                int tagLen = _tags.length();
                // Sized from the JSON length, so slot j holds the imgurl of element j; with three
                // images, indexes 0 to 2 are filled.
                String[] strings = new String[tagLen];
                for (int j = 0; j < tagLen; j++) {
                    // A non-object entry throws here, while a missing imgurl only gives an empty
                    // string.
                    strings[j] = _tags.getJSONObject(j).optString("imgurl");
                }
                sc.setImages(strings);
                data.add(sc);
            }
            callback.setValue(data);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.setText("数据加载失败");
        }
    }
}
