/*
 * Parses a top-level JSON array of orders into MyOrder objects, each with a goods list built from
 * its orderitem array, and passes the whole list to the callback. ctime is passed through
 * DateUtils.formatTime before it is stored.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.MyOrder;
import com.dornerex.store.model.NumGood;
import com.shop.store.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListRequest extends CachedApiRequest<List<MyOrder>> {

    public OrderListRequest(ValueReceiver<List<MyOrder>> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        try {
            // The callback fires only after every order has parsed; a JSONException, such as a
            // non-array response or a missing orderitem, skips it entirely.
            JSONArray jsonArr = new JSONArray(response);
            final int len = jsonArr.length();
            List<MyOrder> orderList = new ArrayList<MyOrder>(len);
            for (int i = 0; i < len; i++) {
                JSONObject element = jsonArr.getJSONObject(i);
                MyOrder order = new MyOrder();
                order.setOrderId(element.optString("orderid"));
                order.setShowOrderId(element.optString("oid"));
                // status and num must be integer text. Integer.parseInt throws
                // NumberFormatException on anything else, including the empty string from a
                // missing key, and that exception is not caught here.
                order.setStatus(Integer.parseInt(element.optString("status")));
                order.setTime(DateUtils.formatTime(element.optString("ctime")));
                order.setExpressType(element.optString("kdtype"));
                order.setExpressNumber(element.optString("kdorder"));

                JSONArray goodsArr = element.getJSONArray("orderitem");
                // A fresh goods list is set before the loop so items can be appended through
                // order.getGoods().
                order.setGoods(new ArrayList<NumGood>());
                final int glen = goodsArr.length();
                for (int j = 0; j < glen; j++) {
                    JSONObject data = goodsArr.getJSONObject(j);
                    NumGood numGood = new NumGood();
                    numGood.setGoodsName(data.optString("goodsname"));
                    numGood.setPicUrl(data.optString("picurl"));
                    numGood.setImage(data.optString("img"));
                    numGood.setName(data.optString("name"));
                    numGood.setPrice(data.optString("price"));
                    numGood.setNum(Integer.parseInt(data.optString("num")));
                    numGood.setCityId(data.optString("cityid"));
                    order.getGoods().add(numGood);
                }
                orderList.add(order);
            }
            callback.setValue(orderList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
