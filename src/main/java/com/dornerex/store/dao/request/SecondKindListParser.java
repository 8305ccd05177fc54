package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.SecendKind;
import com.dornerex.store.model.ThirdKind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses second-level categories, each carrying its third-level children from "three".
 */
public class SecondKindListParser extends CachedApiRequest<List<SecendKind>> {
    public SecondKindListParser(ValueReceiver<List<SecendKind>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty top-level array delivers null.
            List<SecendKind> secendKindList = null;
            int secendKindsNum = jsonArray.length();
            if (secendKindsNum > 0) {
                secendKindList = new ArrayList<>();
                for (int i = 0; i < secendKindsNum; i++) {
                    JSONObject secendObj = jsonArray.getJSONObject(i);
                    SecendKind secendKind = new SecendKind();
                    secendKind.setId(secendObj.optString("id"));
                    secendKind.setName(secendObj.optString("classname"));
                    secendKind.setPicUrl(secendObj.optString("picurl"));
                    // "three" is required on every entry; one missing makes the whole list fail
                    // and take the error path.
                    JSONArray thirdsArr = secendObj.getJSONArray("three");
                    int thirdKindsNum = thirdsArr.length();
                    if (thirdKindsNum > 0) {
                        // Children stay unset rather than empty when "three" is empty.
                        secendKind.setThirdKinds(new ArrayList<ThirdKind>());
                        for (int j = 0; j < thirdKindsNum; j++) {
                            JSONObject thirdObj = thirdsArr.getJSONObject(j);
                            ThirdKind thirdKind = new ThirdKind();
                            thirdKind.setPid(thirdObj.optString("pid"));
                            thirdKind.setId(thirdObj.optString("id"));
                            thirdKind.setName(thirdObj.optString("classname"));
                            thirdKind.setPicUrl(thirdObj.optString("picurl"));
                            secendKind.getThirdKinds().add(thirdKind);
                        }
                    }
                    secendKindList.add(secendKind);
                }
            }
            callback.setValue(secendKindList);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure only this text is reported; setValue is not called.
            callback.setText("数据加载失败");
        }
    }
}
