/*
 * Reads a paged collection reply, with its count, page_num and show_row values and a "list" array
 * of kept goods, into a CollectionJSON holding MyKeeps entries. Header fields are set first and
 * the list is attached last, and the callback receives the CollectionJSON in every case, even if
 * parsing fails part way.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.CollectionJSON;
import com.dornerex.store.model.MyKeeps;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionParser extends CachedApiRequest<CollectionJSON> {

    public CollectionParser(ValueReceiver<CollectionJSON> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Built outside the try so the callback still gets an object on failure; any header fields
        // set before the failure are kept.
        CollectionJSON data = new CollectionJSON();
        List<MyKeeps> list = new ArrayList<>();
        try {
            JSONObject _root = new JSONObject(response);
            // The paging numbers stay strings; a missing key gives an empty string.
            data.setCount(_root.optString("count"));
            data.setPage_num(_root.optString("page_num"));
            data.setShow_row(_root.optString("show_row"));
            // getJSONArray throws when "list" is absent or not an array, and then setList is
            // skipped.
            JSONArray _list = _root.getJSONArray("list");
            for (int i = 0; i < _list.length(); i++) {
                JSONObject item = _list.getJSONObject(i);
                MyKeeps myKeeps = new MyKeeps();
                myKeeps.setId(item.optString("id"));
                myKeeps.setGoodsname(item.optString("goodsname"));
                myKeeps.setPicurl(item.optString("picurl"));
                myKeeps.setStatu(item.optString("statu"));
                myKeeps.setIsshelf(item.optString("isshelf"));
                myKeeps.setShelflife(item.optString("shelflife"));
                myKeeps.setTagsname(item.optString("tagsname"));
                myKeeps.setSkuid(item.optString("skuid"));
                myKeeps.setPrice(item.optString("price"));
                myKeeps.setAttr(item.optString("attr"));
                myKeeps.setIsdefault(item.optString("isdefault"));
                list.add(myKeeps);
            }
            // Attached only after every item parsed, so one bad item leaves the list unset while
            // the header fields remain.
            data.setList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(data);
    }
}
