package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.PotatoModel;
import com.dornerex.store.model.Potatoes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PotatoesRequest extends CachedApiRequest<Potatoes> {
    public PotatoesRequest(ValueReceiver<Potatoes> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        List<PotatoModel> items = new ArrayList<PotatoModel>();
        Potatoes result = new Potatoes();

        try {
            JSONObject jsonObj = new JSONObject(response);
            result.setCategory(jsonObj.optString("count"));
            result.setSummary(jsonObj.optString("left_time"));
            JSONArray jsonArr = jsonObj.getJSONArray("list");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject obj = jsonArr.getJSONObject(i);
                PotatoModel model = new PotatoModel();
                model.setPackId(obj.optString("goodsid_pack"));
                model.setName(obj.optString("goodsname"));
                model.setBrand(obj.optString("picurl"));
                model.setOrigin(obj.optString("mkprice"));
                model.setGrade(obj.optString("cityid"));
                model.setSize(obj.optString("skuid"));
                model.setColor(obj.optString("num"));

                model.setTexture(obj.optString("price"));
                model.setShape(obj.optString("max_sale"));
                model.setPackaging(obj.optString("saled"));
                model.setStorage(obj.optString("up_time"));

                model.setHarvestDate(obj.optString("down_time"));
                model.setExpiryDate(obj.optString("up_time2"));
                model.setUnit(obj.optString("down_time2"));
                model.setWeight(obj.optString("cess"));
                model.setDescription(obj.optString("ori_img"));
                model.setImageUrl(obj.optString("ship_type"));

                if (Double.parseDouble(model.getShape()) - Double.parseDouble(model.getColor()) < 0){
                    model.setCount(100);
                }else {
                    Double percent = (Double.parseDouble(model.getShape()) - Double.parseDouble(model.getColor()))
                            / (Double.parseDouble(model.getShape())) * 100;
                    model.setCount(percent.intValue());
                }
                items.add(model);
            }

            result.setItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(result);
    }
}
