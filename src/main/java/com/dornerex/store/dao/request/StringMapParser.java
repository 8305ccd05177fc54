/*
 * Reads the list field of a JSON body as text and splits it by hand into a String map.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StringMapParser extends CachedApiRequest<Map<String, String>> {
    public StringMapParser(ValueReceiver<Map<String, String>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String content = jsonObject.optString("list", "");
            // Example: list {"a":"b","c":"d"} becomes "a":"b","c":"d". Pairs are then split on ","
            // and ":", and the quotes are stripped from each side, giving a→b and c→d. Pieces that
            // do not split into exactly two parts are skipped. An empty list text throws here, and
            // the catch then delivers an empty map.
            content = content.substring(1, content.length() -1);
            String[] pairsArr = content.split(",");
            for (int i = 0; i < pairsArr.length; i++) {
                String[] pair = pairsArr[i].split(":");
                if (pair.length == 2) {
                    map.put(pair[0].substring(1, pair[0].length() - 1), pair[1].substring(1, pair[1].length() -1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(map);
    }
}
