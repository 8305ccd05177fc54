/*
 * Reads a JSON object holding a list array of goods plus page-level flags into a CommentGoodsList.
 * Errors of any kind are caught, so the receiver always gets the list object, though after a
 * failure some or none of its fields are set.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.CommentGood;
import com.dornerex.store.model.CommentGoodsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentGoodsParser extends CachedApiRequest<CommentGoodsList> {
    public CommentGoodsParser(ValueReceiver<CommentGoodsList> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        CommentGoodsList goodsList = new CommentGoodsList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            List<CommentGood> commentGoods = new ArrayList<>();
            // getJSONArray requires the list key; if it is missing or not an array, the exception
            // skips setGoods and all the flag setters below.
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for(int i = 0 ; i < jsonArray.length() ; i++){
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                CommentGood commentGood = new CommentGood();
                commentGood.setGoodsId(jsonObj.optString("goodsid", ""));
                commentGood.setPicUrl(jsonObj.optString("picurl", ""));
                commentGood.setGoodsName(jsonObj.optString("name", ""));
                // is_comment becomes -1 when it is missing, as do the two int flags read below.
                commentGood.setIsComment(jsonObj.optInt("is_comment", -1));
                commentGood.setCommentId(jsonObj.optString("comment_id", ""));
                commentGoods.add(commentGood);
            }
            goodsList.setGoods(commentGoods);
            goodsList.setIsCommentOrder(jsonObject.optInt("is_commentOrder", -1));
            goodsList.setIsShowTips(jsonObject.optInt("isShowTips", -1));
            goodsList.setTips(jsonObject.optString("tips", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(goodsList);
    }
}
