package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.GoodsDetail;
import com.dornerex.store.model.NameValue;
import com.dornerex.store.model.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GoodsDetail from "info", "imgs" and "list". These three must exist because they are
 * read with get*. Fields inside them use opt* defaults: "" for strings, 0 for ints and NaN for
 * doubles.
 */
public class GoodPreviewParser extends CachedApiRequest<GoodsDetail> {

    public GoodPreviewParser(ValueReceiver<GoodsDetail> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObjRoot = new JSONObject(json);
            GoodsDetail goodDetail = new GoodsDetail();
            goodDetail.setOrder(parseGoodInfo(jsonObjRoot));
            goodDetail.setImages(parseImageUrls(jsonObjRoot));
            goodDetail.setOptions(parsePicList(jsonObjRoot));
            callback.setValue(goodDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private Order parseGoodInfo(JSONObject jsonObjRoot) throws JSONException {
        JSONObject jsonObject = jsonObjRoot.getJSONObject("info");
        Order order = new Order();
        order.setGoodsId(jsonObject.optString("goodsid"));
        order.setGoodsName(jsonObject.optString("goodsname"));
        order.setPicUrl(jsonObject.optString("picurl"));
        order.setOriImg(jsonObject.optString("ori_img"));
        order.setShipType(jsonObject.optInt("ship_type"));
        order.setGroupSize(jsonObject.optInt("g_number"));
        order.setGroupPrice(jsonObject.optDouble("g_price"));
        order.setPrice(jsonObject.optDouble("price"));
        order.setSkuId(jsonObject.optInt("skuid"));
        order.setGoodStatus(jsonObject.optInt("statu"));
        order.setSaleStatus(jsonObject.optInt("checkinfo"));
        return order;
    }


    /**
     * Returns null when "imgs" is empty. Each element is an object, and only its "imgurl" is
     * taken.
     */
    private String[] parseImageUrls(JSONObject jsonObjRoot) throws JSONException {
        String[] images = null;
        JSONArray jsonArray = jsonObjRoot.getJSONArray("imgs");
        int len = jsonArray.length();
        if (len > 0) {
            images = new String[len];
            for (int i = 0; i < len; i++) {
                images[i] = jsonArray.getJSONObject(i).optString("imgurl");
            }
        }
        return images;
    }


    /**
     * The key comes from "num" and the value from "picurl". An empty "list" gives an empty list,
     * not null.
     */
    private List<NameValue> parsePicList(JSONObject jsonObjRoot) throws JSONException {
        List<NameValue> picList = new ArrayList<NameValue>();
        JSONArray jsonArray = jsonObjRoot.getJSONArray("list");
        int len = jsonArray.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                NameValue nameValue = new NameValue();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                nameValue.setKey(jsonObject.optString("num"));
                nameValue.setValue(jsonObject.optString("picurl"));
                picList.add(nameValue);
            }
        }
        return picList;
    }

}
