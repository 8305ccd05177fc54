/*
 * Converts a paged showcase reply into a PageContentList of ShowCase2 entries plus the total
 * count, then passes it to the callback; a response that is not a JSON object is logged and
 * nothing is delivered.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.PageContentList;
import com.dornerex.store.model.ShowCase2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse the response string of showcases.
 */
public class PagedShowCaseParser extends CachedApiRequest<PageContentList<ShowCase2>> {

    public PagedShowCaseParser(ValueReceiver<PageContentList<ShowCase2>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        PageContentList<ShowCase2> data = new PageContentList<>();
        try {
            List<ShowCase2> contents = new ArrayList<>();
            JSONObject _root = new JSONObject(response);
            JSONArray _list = _root.optJSONArray("list");
            // The null check in the loop condition turns a missing "list" into an empty contents
            // list instead of a failure.
            for (int i = 0; _list != null && i < _list.length(); i++) {
                JSONObject item = _list.optJSONObject(i);
                ShowCase2 sc = new ShowCase2();
                sc.setHeadline(item.optString("title"));
                sc.setType(item.optString("type"));
                sc.setPicUrl(item.optString("picurl"));
                // The rank is read from "goodsid" as an int; a missing or non-numeric value gives
                // 0.
                sc.setRank(item.optInt("goodsid"));
                sc.setUrl(item.optString("url"));
                sc.setUrlType(item.optString("url_type"));
                contents.add(sc);
            }
            // count defaults to 0, so a reply of "{}" delivers count 0 and an empty contents list.
            data.setCount(_root.optInt("count", 0));
            data.setContents(contents);
            callback.setValue(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
