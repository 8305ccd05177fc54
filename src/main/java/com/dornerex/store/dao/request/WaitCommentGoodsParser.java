/*
 * Collects goods awaiting comments from the "list" array into a WaitCommentGoods: order id, goods
 * id, name and picture for each item, plus a total "count". The object reaches the callback even
 * after a failure.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.MyWaitCommentGood;
import com.dornerex.store.model.WaitCommentGoods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaitCommentGoodsParser extends CachedApiRequest<WaitCommentGoods>  {

    public WaitCommentGoodsParser(ValueReceiver<WaitCommentGoods> callback) {
        super(callback);
    }

    @Override
    public void parseData(String json) {
        WaitCommentGoods waitCommentGoods=new WaitCommentGoods();
        List<MyWaitCommentGood> list=new ArrayList<>();
        try {
            JSONObject jsonInfo=new JSONObject(json);
            JSONArray jsonArray=jsonInfo.getJSONArray("list");
            for(int i=0;i<jsonArray.length();++i){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                MyWaitCommentGood info=new MyWaitCommentGood();
                info.setOrderId(jsonObject.optString("orderid", ""));
                info.setGoodsId(jsonObject.optString("goodsid",""));
                info.setGoodsName(jsonObject.optString("name",""));
                info.setGoodsImage(jsonObject.optString("picurl",""));
                list.add(info);
            }
            // Integer.valueOf throws when "count" is missing, since its default is an empty
            // string. setList comes after it, so the receiver then gets the object without the
            // parsed list.
            waitCommentGoods.setCount(Integer.valueOf(jsonInfo.optString("count","")));
            waitCommentGoods.setList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(waitCommentGoods);
    }
}
