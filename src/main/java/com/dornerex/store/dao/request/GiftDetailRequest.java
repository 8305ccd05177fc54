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
                JSONObject o = jsonArr.getJSONObject(i);
                GiftDetail d = new GiftDetail();
                d.setGoodsId(o.optString("goodsid"));
                d.setTitle(o.optString("goodsname"));
                d.setSubtitle(o.optString("picurl"));
                d.setPrice(o.optString("hits"));
                d.setOriginalPrice(o.optString("sales"));
                d.setCount(o.optString("skuid"));
                d.setStartTime(o.optString("price"));
                d.setEndTime(o.optString("number"));
                d.setStatus(o.optString("price2"));
                d.setRemark(o.optString("ori_img"));
                d.setUrl(o.optString("cityid"));
                d.setTag(o.optString("cess"));
                JSONArray jarr = o.getJSONArray("img");
                String[] photos = new String[jarr.length()];
                for (int j = 0; j < jarr.length(); j++) {
                    JSONObject j2 = jarr.getJSONObject(j);
                    photos[j] = j2.optString("imgurl");
                }
                d.setImages(photos);
                details.add(d);
            }
            result.setDetails(details);
            JSONObject obj2 = obj.optJSONObject("info");
            if (obj2 != null) {
                ExtraInfo info = new ExtraInfo();
                info.setTitle(obj2.optString("picurl"));
                info.setEmail(obj2.optString("price"));
                info.setPhone(obj2.optString("num"));
                info.setCode(obj2.optString("goodsname"));
                info.setAddress(obj2.optString("skuid"));
                info.setType(obj2.optString("cess"));
                info.setZipCode(obj2.optString("goodsid_pack"));
                info.setOperator(obj2.optString("sales",""));
                cards.add(info);
                result.setCards(cards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(result);
    }
}
