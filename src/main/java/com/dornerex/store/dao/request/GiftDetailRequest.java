/*
 * Turns a response holding a list array and an optional info object into a GiftDetailList. Each
 * list entry becomes a GiftDetail with its string fields and the imgurl of each entry in its img
 * array. When present, info becomes the single ExtraInfo in cards. The callback always gets the
 * result object, however far the parse reached.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.ExtraInfo;
import com.dornerex.store.model.GiftDetail;
import com.dornerex.store.model.GiftDetailList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftDetailRequest extends CachedApiRequest<GiftDetailList> {
    public GiftDetailRequest(ValueReceiver<GiftDetailList> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        GiftDetailList result = new GiftDetailList();
        List<GiftDetail> details = new ArrayList<>();
        List<ExtraInfo> cards = new ArrayList<>();

        // Any exception stops parsing. Details are set only after the whole loop, so one bad entry
        // leaves the result with no details and no cards, yet the callback is still called.
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArr = obj.getJSONArray("list");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject item = jsonArr.getJSONObject(i);
                GiftDetail detail = new GiftDetail();
                detail.setGoodsId(item.optString("goodsid"));
                detail.setGoodsName(item.optString("goodsname"));
                detail.setPicUrl(item.optString("picurl"));
                detail.setHits(item.optString("hits"));
                detail.setSales(item.optString("sales"));
                detail.setSkuId(item.optString("skuid"));
                detail.setPrice(item.optString("price"));
                detail.setNumber(item.optString("number"));
                detail.setStatus(item.optString("price2"));
                detail.setOriImg(item.optString("ori_img"));
                detail.setCityId(item.optString("cityid"));
                detail.setCess(item.optString("cess"));
                // getJSONArray makes img required on every entry; a missing one throws and ends
                // the parse.
                JSONArray imgArr = item.getJSONArray("img");
                // One slot per img entry, in response order; an entry without imgurl gives an
                // empty string.
                String[] photos = new String[imgArr.length()];
                for (int j = 0; j < imgArr.length(); j++) {
                    JSONObject imgObj = imgArr.getJSONObject(j);
                    photos[j] = imgObj.optString("imgurl");
                }
                detail.setImages(photos);
                details.add(detail);
            }
            result.setDetails(details);
            JSONObject infoObj = obj.optJSONObject("info");
            // cards is left unset when info is absent or not an object.
            if (infoObj != null) {
                ExtraInfo info = new ExtraInfo();
                info.setPicUrl(infoObj.optString("picurl"));
                info.setPrice(infoObj.optString("price"));
                info.setNum(infoObj.optString("num"));
                info.setGoodsName(infoObj.optString("goodsname"));
                info.setSkuId(infoObj.optString("skuid"));
                info.setCess(infoObj.optString("cess"));
                info.setGoodsIdPack(infoObj.optString("goodsid_pack"));
                info.setSales(infoObj.optString("sales",""));
                cards.add(info);
                result.setCards(cards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(result);
    }
}
