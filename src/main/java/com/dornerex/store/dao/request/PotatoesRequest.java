/*
 * Parses a count, left_time and a list of goods into a Potatoes result, working out a sold
 * percentage for each item from max_sale and num. The callback always receives the result, but
 * items are set only if the whole list parsed.
 */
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
            result.setCount(jsonObj.optString("count"));
            result.setLeftTime(jsonObj.optString("left_time"));
            JSONArray jsonArr = jsonObj.getJSONArray("list");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject obj = jsonArr.getJSONObject(i);
                PotatoModel model = new PotatoModel();
                model.setGoodsIdPack(obj.optString("goodsid_pack"));
                model.setName(obj.optString("goodsname"));
                model.setPicUrl(obj.optString("picurl"));
                model.setMarketPrice(obj.optString("mkprice"));
                model.setCityId(obj.optString("cityid"));
                model.setSkuId(obj.optString("skuid"));
                model.setNum(obj.optString("num"));

                model.setPrice(obj.optString("price"));
                model.setMaxSale(obj.optString("max_sale"));
                model.setSoldCount(obj.optString("saled"));
                model.setUpTime(obj.optString("up_time"));

                model.setDownTime(obj.optString("down_time"));
                model.setExpiryDate(obj.optString("up_time2"));
                model.setUnit(obj.optString("down_time2"));
                model.setCess(obj.optString("cess"));
                model.setOriImg(obj.optString("ori_img"));
                model.setShipType(obj.optString("ship_type"));

                // If num exceeds max_sale the percent is 100; otherwise it is (max_sale − num) /
                // max_sale × 100, truncated, so max_sale 200 and num 50 give 75. Both must be
                // numeric text, since an empty or non-numeric value throws and ends the parse with
                // no items set. With both at 0 the division gives NaN, and intValue turns that
                // into 0.
                if (Double.parseDouble(model.getMaxSale()) - Double.parseDouble(model.getNum()) < 0){
                    model.setSoldPercent(100);
                }else {
                    Double percent = (Double.parseDouble(model.getMaxSale()) - Double.parseDouble(model.getNum()))
                            / (Double.parseDouble(model.getMaxSale())) * 100;
                    model.setSoldPercent(percent.intValue());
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
