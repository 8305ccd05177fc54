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
            JSONArray jsonArray = new JSONObject(json).optJSONArray("list");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObjInfo = jsonArray.optJSONObject(i);
                GiftInfo giftInfo=new GiftInfo();
                giftInfo.setGifts(parseGiftPacks(jsonObjInfo.optJSONObject("list")));
                JSONObject info = jsonObjInfo.optJSONObject("info");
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
        recipient.setCode(info.optInt("scene_id"));
        recipient.setName(info.optString("title"));
        recipient.setPhone(info.optString("img_bg"));
        recipient.setAddress(info.optString("img_icon"));
        recipient.setRemark(info.optString("desc"));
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
                giftPack.setId(packGoodsJsonObject.optString("skuid"));
                giftPack.setTitle(packGoodsJsonObject.optString("goodsname"));
                giftPack.setDescription(packGoodsJsonObject.optString("picurl"));
                giftPack.setValidDate(packGoodsJsonObject.optString("mkprice"));
                giftPack.setStock(packGoodsJsonObject.optString("cityid"));
                giftPack.setTag(packGoodsJsonObject.optString("ship_type"));
                giftPack.setQuantity(packGoodsJsonObject.optString("num"));
                giftPack.setExpireTime(packGoodsJsonObject.optString("price"));
                giftPack.setStatus(packGoodsJsonObject.optString("goodsid_pack"));
                giftPack.setPrice(packGoodsJsonObject.optString("max_num","1"));
                giftPack.setRemark(packGoodsJsonObject.optString("scene_id",""));
                giftPack.setLink(packGoodsJsonObject.optString("saled"));
                giftPack.setOriginalPrice(packGoodsJsonObject.optString("max_buy",""));
                giftPack.setType(packGoodsJsonObject.optString("mCount",""));
                packGoodsList.add(giftPack);
            }
        }
        return packGoodsList;
    }
}
