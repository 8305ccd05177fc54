/*
 * Reads the "list" array of a stamp reply into MyStamp records and always delivers the list,
 * keeping any records read before a failure.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.MyStamp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邮票列表解析器
 */
public class StampListParser extends CachedApiRequest<List<MyStamp>> {

    public StampListParser(ValueReceiver<List<MyStamp>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        List<MyStamp> data = new ArrayList<>();
        try {
            JSONObject _root = new JSONObject(response);
            // A missing "list" throws here, and the callback then gets an empty list.
            JSONArray _list = _root.getJSONArray("list");
            for (int i = 0; i < _list.length(); i++) {
                JSONObject item = _list.getJSONObject(i);
                MyStamp record = new MyStamp();
                record.setRedpackId(item.optString("redpack_id", ""));
                record.setCtime(item.optString("ctime", ""));
                // A missing stamp_money falls back to the fixed string "39", while the other
                // fields fall back to an empty string.
                record.setStampMoney(item.optString("stamp_money", "39"));
                data.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(data);
    }
}
