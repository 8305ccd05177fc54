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

        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArr = obj.getJSONArray("list");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject item = jsonArr.getJSONObject(i);
                GiftDetail detail = new GiftDetail();
                detail.setGoodsId(item.optString("goodsid"));
                detail.setTitle(item.optString("goodsname"));
                detail.setSubtitle(item.optString("picurl"));
                detail.setPrice(item.optString("hits"));
                detail.setOriginalPrice(item.optString("sales"));
                detail.setCount(item.optString("skuid"));
                detail.setStartTime(item.optString("price"));
                detail.setEndTime(item.optString("number"));
                detail.setStatus(item.optString("price2"));
                detail.setRemark(item.optString("ori_img"));
                detail.setUrl(item.optString("cityid"));
                detail.setTag(item.optString("cess"));
                JSONArray imgArr = item.getJSONArray("img");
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
            if (infoObj != null) {
                ExtraInfo info = new ExtraInfo();
                info.setTitle(infoObj.optString("picurl"));
                info.setEmail(infoObj.optString("price"));
                info.setPhone(infoObj.optString("num"));
                info.setCode(infoObj.optString("goodsname"));
                info.setAddress(infoObj.optString("skuid"));
                info.setType(infoObj.optString("cess"));
                info.setZipCode(infoObj.optString("goodsid_pack"));
                info.setOperator(infoObj.optString("sales",""));
                cards.add(info);
                result.setCards(cards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(result);
    }
}
