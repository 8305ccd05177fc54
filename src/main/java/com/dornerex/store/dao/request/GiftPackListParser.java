/*
 * Turns a gift listing response into a list of GiftInfo entries and hands it to the callback.
 * parseData walks the top-level "list" array. For each entry, parseGiftPacks reads that entry's
 * nested pack array into GiftPack items, and parseSceneInfo fills a Recipient when an "info"
 * object is present. Only JSONException is caught; when it is thrown the callback receives
 * nothing.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.GiftInfo;
import com.dornerex.store.model.GiftPack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftPackListParser extends CachedApiRequest<List<GiftInfo>> {

    public GiftPackListParser(ValueReceiver<List<GiftInfo>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        try {

            List<GiftInfo> giftInfos=new ArrayList<>();
            // optJSONArray returns null when "list" is absent, and the length call below then
            // throws a NullPointerException that this catch does not handle, so the response must
            // carry this array.
            JSONArray jsonArray = new JSONObject(json).optJSONArray("list");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObjInfo = jsonArray.optJSONObject(i);
                GiftInfo giftInfo=new GiftInfo();
                // The pack array sits two levels down: the entry's "list" object holds its own
                // "list" array. That object must exist, because parseGiftPacks dereferences it
                // without a null check.
                giftInfo.setGifts(parseGiftPacks(jsonObjInfo.optJSONObject("list")));
                JSONObject info = jsonObjInfo.optJSONObject("info");
                // An entry without "info" is still added, with no recipient set.
                if(info!=null){
                    giftInfo.setRecipient(parseSceneInfo(info));
                }
                giftInfos.add(giftInfo);
            }
            callback.setValue(giftInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private GiftInfo.Recipient parseSceneInfo(JSONObject info) {
        GiftInfo.Recipient recipient=new GiftInfo.Recipient();
        // optInt and optString fall back to 0 and an empty string, so a partial "info" object
        // still yields a Recipient.
        recipient.setSceneId(info.optInt("scene_id"));
        recipient.setTitle(info.optString("title"));
        recipient.setImgBg(info.optString("img_bg"));
        recipient.setImgIcon(info.optString("img_icon"));
        recipient.setDesc(info.optString("desc"));
        return recipient;
    }

    private List<GiftPack> parseGiftPacks(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray=jsonObject.optJSONArray("list");
        List<GiftPack> packGoodsList=new ArrayList<>();
        int len=jsonArray.length();
        if (len>0) {
            for (int j=0;j<len;++j){
                JSONObject packGoodsJsonObject=jsonArray.optJSONObject(j);
                GiftPack giftPack=new GiftPack();
                giftPack.setSkuId(packGoodsJsonObject.optString("skuid"));
                giftPack.setGoodsName(packGoodsJsonObject.optString("goodsname"));
                giftPack.setPicUrl(packGoodsJsonObject.optString("picurl"));
                giftPack.setMarketPrice(packGoodsJsonObject.optString("mkprice"));
                giftPack.setCityId(packGoodsJsonObject.optString("cityid"));
                giftPack.setShipType(packGoodsJsonObject.optString("ship_type"));
                giftPack.setQuantity(packGoodsJsonObject.optString("num"));
                giftPack.setPrice(packGoodsJsonObject.optString("price"));
                giftPack.setGoodsIdPack(packGoodsJsonObject.optString("goodsid_pack"));
                // Missing keys become empty strings, except "max_num", which defaults to "1".
                giftPack.setMaxNum(packGoodsJsonObject.optString("max_num","1"));
                giftPack.setRemark(packGoodsJsonObject.optString("scene_id",""));
                giftPack.setSoldCount(packGoodsJsonObject.optString("saled"));
                giftPack.setMaxBuy(packGoodsJsonObject.optString("max_buy",""));
                giftPack.setType(packGoodsJsonObject.optString("mCount",""));
                packGoodsList.add(giftPack);
            }
        }
        return packGoodsList;
    }
}
