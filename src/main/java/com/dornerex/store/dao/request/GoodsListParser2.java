/*
 * Parses one page of goods into a PageContentList of Good. It reads the paging counts, then for
 * each object in list its product fields and the imgurl of every entry in its img_list array. The
 * receiver is called only when the whole page parses; any JSONException, including one from a
 * required field, is logged and nothing is delivered.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.Good;
import com.dornerex.store.model.PageContentList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListParser2 extends CachedApiRequest<PageContentList<Good>> {
    public GoodsListParser2(ValueReceiver<PageContentList<Good>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            PageContentList<Good> pageContentList = new PageContentList<>();
            // optInt gives 0 for any of the three paging fields that is absent.
            pageContentList.setCurNum(jsonObject.optInt("page_num"));
            pageContentList.setPerPageNum(jsonObject.optInt("show_row"));
            pageContentList.setTotalNum(jsonObject.optInt("count"));
            // Unlike the optional fields, list is required, so a body without it delivers nothing.
            JSONArray goodsArr = jsonObject.getJSONArray("list");
            int goodsNum = goodsArr.length();
            if (goodsNum > 0) {
                // Contents are set only for a non-empty page, and the add at the end of the loop
                // relies on this.
                pageContentList.setContents(new ArrayList<Good>());
                for (int i = 0; i < goodsNum; i++) {
                    JSONObject goodsObj = goodsArr.getJSONObject(i);
                    Good good = new Good();
                    good.setId(goodsObj.optString("id"));
                    good.setPicUrl(goodsObj.optString("picurl"));
                    good.setPrice(goodsObj.optString("price"));
                    good.setName(goodsObj.optString("goodsname"));
                    good.setCess(goodsObj.optString("cess"));
                    // hits, sales and ship_type use getInt, so each must be present and numeric or
                    // the whole page is dropped.
                    good.setHits(goodsObj.getInt("hits"));
                    good.setSales(goodsObj.getInt("sales"));
                    good.setBandName(goodsObj.optString("bandname"));
                    good.setCountryName(goodsObj.optString("name"));
                    good.setCountryImage(goodsObj.optString("img"));
                    good.setSkuId(goodsObj.optString("skuid"));
                    good.setShipType(goodsObj.getInt("ship_type"));
                    good.setIsPackage(goodsObj.optString("is_package"));
                    // img_list is also required, and each of its elements must be an object;
                    // images keeps their order and length.
                    JSONArray imgsArr = goodsObj.getJSONArray("img_list");
                    int length = imgsArr.length();
                    String[] images = new String[length];
                    for (int k = 0; k < length; k++) {
                        JSONObject imgObj = imgsArr.getJSONObject(k);
                        images[k] = imgObj.optString("imgurl");
                    }
                    good.setImages(images);
                    pageContentList.getContents().add(good);
                }
            }
            callback.setValue(pageContentList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
