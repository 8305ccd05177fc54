/*
 * Converts the list field of a JSON object body into FirstKind entries with id, classname and
 * picurl. When parsing fails, a load-failure message goes out through the ToastCallback.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.FirstKind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstKindClassListParser extends CachedApiRequest<List<FirstKind>> {

    public FirstKindClassListParser(ToastCallback<List<FirstKind>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // list is read as text and parsed again as an array. If the key is missing, optString
            // gives "", which JSONArray rejects, and that leads to the failure message.
            JSONArray jsonArray = new JSONArray(jsonObject.optString("list"));

            // Stays null for an empty array, so the receiver gets null rather than an empty list.
            List<FirstKind> firstKindList = null;
            int firstKindNum = jsonArray.length();
            if (firstKindNum > 0) {
                firstKindList = new ArrayList<>();
                for (int i = 0; i < firstKindNum; i++) {
                    JSONObject firstObj = jsonArray.getJSONObject(i);
                    FirstKind firstKind = new FirstKind();
                    firstKind.setId(firstObj.optString("id"));
                    firstKind.setName(firstObj.optString("classname"));
                    firstKind.setPicUrl(firstObj.optString("picurl"));
                    firstKindList.add(firstKind);
                }
            }
            callback.setValue(firstKindList);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.setText("数据加载失败");
        }
    }
}
