/*
 * Fetches one page of orders. onResponse unwraps the server envelope: on status 0 it reads the
 * total count from data2 into a field and hands the data text, or msg, to parseData; otherwise it
 * sends error text to the callback's setText. parseData builds an OrderList from the orders array
 * with that stored total and always passes it to setValue. totalCount is the only state the two
 * methods share, so it must be set before parseData runs.
 */
package com.dornerex.store.dao.request;

import android.text.TextUtils;

import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.model.MyOrdersBean;
import com.dornerex.store.model.OrderList;
import com.dornerex.store.model.OrdersGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单列表
 */
public class OrderPageRequest extends CachedApiRequest<OrderList> {

    /**
     * Written by onResponse and read by parseData in the same call; when data2 is empty it keeps
     * its earlier value, which is 0 for a new instance.
     */
    private int totalCount;//订单总数量

    public OrderPageRequest(ValueReceiver<OrderList> callback) {
        super(callback);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getInt makes status required; a missing or non-numeric status throws JSONException,
            // and the failure text goes to setText.
            if (json.getInt("status") == 0) {
                String result = "";
                // Non-blank data is parsed as the order array. Otherwise msg is passed instead,
                // and if that text is not a JSON array, parseData's catch leaves the list without
                // orders.
                if (!TextUtils.isEmpty(json.optString("data").trim())) {
                    result = json.optString("data");
                } else {
                    result = json.optString("msg");
                }
                String countResult = json.optString("data2").trim();
                if (!TextUtils.isEmpty(countResult)){
                    // data2 holds a JSON object as text; for example, a count of 12 becomes
                    // totalCount 12. A non-object text throws and goes to the failure text.
                    JSONObject countJson = new JSONObject(countResult);
                    totalCount = countJson.getInt("count");
                }
                if (result != null) {
                    parseData(result);
                }
            } else {
                String result = json.optString("msg");
                // On a non-zero status with msg "success", the message to show is nested in
                // data.msg; any other msg is shown as is.
                if (result.equals("success")) {
                    JSONObject obj = json.getJSONObject("data");
                    callback.setText(obj.optString("msg"));
                } else {
                    callback.setText(result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.setText("数据加载失败");
        }
    }

    @Override
    public void parseData(String response) {
        OrderList ordersList = new OrderList();
        ordersList.setTotalCount(totalCount);
        List<MyOrdersBean> orders = new ArrayList<MyOrdersBean>();
        try {
            // Any exception in the loop ends parsing before setOrders, so one bad entry drops the
            // whole page while totalCount is still delivered.
            JSONArray jsonArr = new JSONArray(response);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject element = jsonArr.getJSONObject(i);
                MyOrdersBean ordersBean = new MyOrdersBean();
                ordersBean.orderid = element.optString("orderid");
                ordersBean.oid = element.optString("oid");
                ordersBean.orderprice = element.optString("orderprice");
                ordersBean.postage = element.optString("postage");
                ordersBean.status = element.optString("status");
                ordersBean.isgroup = element.optString("is_group");
                ordersBean.iscommentOrder = element.optString("is_commentOrder","");
                ordersBean.iscommentgoods = element.optString("is_commentgoods","");
                // orderitem is required on each order; a missing array throws and ends the parse.
                JSONArray goods = element.getJSONArray("orderitem");
                List<OrdersGoodsBean> goodsList = new ArrayList<OrdersGoodsBean>();
                for (int j = 0; j < goods.length(); j++) {
                    JSONObject _goods = goods.getJSONObject(j);
                    OrdersGoodsBean goodsBean = new OrdersGoodsBean();
                    goodsBean.num = _goods.optString("num");
                    goodsBean.price = _goods.optString("price");
                    goodsBean.goodsid = _goods.optString("goodsid");
                    goodsBean.goodsname = _goods.optString("goodsname");
                    goodsBean.picurl = _goods.optString("picurl");
                    goodsBean.sellType = _goods.optString("sell_type");
                    goodsBean.cityid = _goods.optString("cityid");
                    goodsBean.oriImg = _goods.optString("ori_img");
                    goodsBean.oriName = _goods.optString("ori_name");
                    goodsBean.cess = _goods.optString("cess", "");
                    goodsList.add(goodsBean);
                }
                ordersBean.setOrderItem(goodsList);
                orders.add(ordersBean);
            }
            ordersList.setOrders(orders);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.setValue(ordersList);
    }
}
