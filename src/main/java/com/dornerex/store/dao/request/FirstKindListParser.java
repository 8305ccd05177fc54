/*
 * Parses a top-level JSON array into FirstKind entries, taking id and name from each object and
 * building the picture path from the id.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.FirstKind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstKindListParser extends CachedApiRequest<List<FirstKind>> {

    public FirstKindListParser(ValueReceiver<List<FirstKind>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);

            // Null rather than an empty list when the array has no elements.
            List<FirstKind> firstKindList = null;
            int firstKindNum = jsonArray.length();
            if (firstKindNum > 0) {
                firstKindList = new ArrayList<>();
                for (int i = 0; i < firstKindNum; i++) {
                    JSONObject firstObj = jsonArray.getJSONObject(i);
                    FirstKind firstKind = new FirstKind();
                    firstKind.setId(firstObj.optString("id"));
                    firstKind.setName(firstObj.optString("name"));
                    // The path is a prefix ending in the id and an underscore; for example, id
                    // "12" gives "uploads/image/img/12_".
                    firstKind.setPicUrl("uploads/image/img/" + firstKind.getId() + "_");
                    firstKindList.add(firstKind);
                }
            }
            callback.setValue(firstKindList);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any malformed element aborts the whole list, and the receiver then gets the failure
            // text instead of a value.
            callback.setText("数据加载失败");
        }
    }
}
