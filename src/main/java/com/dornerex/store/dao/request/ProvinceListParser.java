/*
 * Reads a top-level JSON array of regions into Province beans holding id, parent pid and region
 * name, and always delivers the list.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地区列表解析器
 */
public class ProvinceListParser extends CachedApiRequest<List<Province>> {

    public ProvinceListParser(ValueReceiver<List<Province>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        // Held outside the try, so a failure keeps the regions already read and an unparseable
        // response yields an empty list.
        List<Province> provinces = new ArrayList<>();
        try {
            JSONArray _root = new JSONArray(response);
            for (int i = 0; i < _root.length(); i++) {
                Province province = new Province();
                JSONObject item = _root.getJSONObject(i);
                // Missing keys give empty strings, so a region without pid is still added.
                province.setId(item.optString("id"));
                province.setPid(item.optString("pid"));
                province.setRegionname(item.optString("regionname"));
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(provinces);
    }
}
