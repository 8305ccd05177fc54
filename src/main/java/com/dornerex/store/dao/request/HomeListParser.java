/*
 * Parses a response whose root is a JSON array, not an object, into Home entries for the callback.
 * Every field is copied as a string, and missing keys become empty strings. On JSONException,
 * including a root that is not an array, the callback gets nothing.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.Home;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeListParser extends CachedApiRequest<List<Home>> {

    public HomeListParser(ValueReceiver<List<Home>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        try {
            List<Home> groups=new ArrayList<>();
            JSONArray jsonArray=new JSONArray(json);
            for(int i=0;i<jsonArray.length();++i){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                Home home= new Home();
                home.setId(jsonObject.optString("id"));
                home.setCid(jsonObject.optString("cid"));
                home.setTitle(jsonObject.optString("title"));
                home.setPicUrl(jsonObject.optString("picurl"));
                // Several keys land in setters of other names: "html" feeds the background color,
                // "goodsid" the sort value and "checkinfo" the start time.
                home.setBgColor(jsonObject.optString("html"));
                home.setUrl(jsonObject.optString("url"));
                home.setType(jsonObject.optString("type"));
                home.setSort(jsonObject.optString("goodsid"));
                home.setUrlType(jsonObject.optString("url_type"));
                home.setOrderId(jsonObject.optString("orderid"));
                home.setStartTime(jsonObject.optString("checkinfo"));
                home.setPostTime(jsonObject.optString("posttime"));
                groups.add(home);
                System.out.println("--------home-------"+jsonObject.optString("posttime"));
            }

            callback.setValue(groups);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
