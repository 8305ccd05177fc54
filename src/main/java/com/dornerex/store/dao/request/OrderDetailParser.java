/*
 * Builds an OrdersDetailBean from an order-detail reply in three parts: an "order" object of
 * header fields, an "orderitem" array of goods lines and an "orderlog" array of status entries.
 * Each goods line may carry an "item" value that holds a JSON array of bundled goods, which is
 * parsed as a second level. The parts are read in that order inside one try, so a failure in a
 * later part keeps everything set before it. The callback receives the bean in every case.
 */
package com.dornerex.store.dao.request;

import com.dornerex.store.base.request.CachedApiRequest;
import com.dornerex.store.base.callback.ValueReceiver;
import com.dornerex.store.model.OrderGoodsItem;
import com.dornerex.store.model.OrdersDetailBean;
import com.dornerex.store.model.OrdersGoodsBean;
import com.dornerex.store.model.OrdersLogBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailParser extends CachedApiRequest<OrdersDetailBean> {

    public OrderDetailParser(ValueReceiver<OrdersDetailBean> callback) {
        super(callback);
    }

    @Override
    public void parseData(String response) {
        OrdersDetailBean ordersDetail = new OrdersDetailBean();
        try {
            JSONObject _root = new JSONObject(response);
            // getJSONObject throws if "order" is missing; no field is then set, yet the empty bean
            // is still delivered below.
            JSONObject _order = _root.getJSONObject("order");
            ordersDetail.setOrderid(_order.optString("orderid"));
            ordersDetail.setOid(_order.optString("oid"));
            ordersDetail.setCtime(_order.optString("ctime"));
            ordersDetail.setStatus(_order.optString("status"));
            ordersDetail.setPaytime(_order.optString("paytime"));
            ordersDetail.setPaytype(_order.optString("paytype"));
            ordersDetail.setPrice(_order.optString("price"));
            ordersDetail.setCouponsprice(_order.optString("couponsprice"));
            ordersDetail.setPostage(_order.optString("postage"));
            ordersDetail.setOrderprice(_order.optString("orderprice"));
            ordersDetail.setCon_name(_order.optString("con_name"));
            ordersDetail.setCon_mobilephone(_order.optString("con_mobilephone"));
            // Fields given explicit defaults take that value when the key is absent: redpack_money
            // and stampid become "0", and the others become an empty string.
            ordersDetail.setCon_cardid(_order.optString("con_cardid", ""));
            ordersDetail.setCon_address(_order.optString("con_address"));
            ordersDetail.setRemark(_order.optString("remark"));
            ordersDetail.setKdorder(_order.optString("kdorder"));
            // kdtype is the only header field read as a number; a missing or non-numeric value
            // gives 0.
            ordersDetail.setKdtype(_order.optInt("kdtype", 0));
            ordersDetail.setIsgroup(_order.optString("is_group", ""));
            ordersDetail.setRedpackId(_order.optString("redpack_id", ""));
            ordersDetail.setRedpackMoney(_order.optString("redpack_money", "0"));
            ordersDetail.setStampid(_order.optString("stampid", "0"));
            ordersDetail.setGiftboxid(_order.optString("giftboxid", ""));
            ordersDetail.setPriceBox(_order.optString("price_box", ""));

            List<OrdersGoodsBean> listGoods = new ArrayList<>();
            // getJSONArray throws if "orderitem" is absent; the header fields stay set, but
            // neither goods nor logs are attached.
            JSONArray _listGoods = _root.getJSONArray("orderitem");
            for (int i = 0; i < _listGoods.length(); i++) {
                JSONObject goods = _listGoods.getJSONObject(i);
                OrdersGoodsBean ordersGoods = new OrdersGoodsBean();
                // Goods lines are written straight into public fields, while the header uses
                // setters.
                ordersGoods.num = goods.optString("num");
                ordersGoods.price = goods.optString("price");
                ordersGoods.goodsid = goods.optString("goodsid");
                ordersGoods.goodsname = goods.optString("goodsname");
                ordersGoods.picurl = goods.optString("picurl");
                ordersGoods.sellType = goods.optString("sell_type");
                ordersGoods.cityid= goods.optString("cityid");
                ordersGoods.oriImg= goods.optString("ori_img");
                ordersGoods.oriName= goods.optString("ori_name");
                ordersGoods.cess= goods.optString("cess","");
                // optString returns the JSON text of "item" whether it arrives as a string or as a
                // nested array, and "" when it is absent, which is the case that skips bundle
                // parsing.
                String item  = goods.optString("item","");
                List<OrderGoodsItem> itemGoods = new ArrayList<>();
                // Only a non-empty item is parsed; otherwise setGoodsItems is never called and the
                // line keeps whatever OrdersGoodsBean starts with.
                if(!"".equals(item)){
                    // Text that is not a valid JSON array throws here and ends the whole parse, so
                    // neither the goods list nor the log list gets attached.
                    JSONArray _itemItems = new JSONArray(item);
                    for (int j = 0;j<_itemItems.length();j++){
                        JSONObject itemItem = _itemItems.getJSONObject(j);
                        OrderGoodsItem goodsItem = new OrderGoodsItem();
                        goodsItem.setGoodsId(itemItem.optString("goodsid",""));
                        goodsItem.setGoodsName(itemItem.optString("goodsname",""));
                        goodsItem.setNum(itemItem.optString("num",""));
                        goodsItem.setPrice(itemItem.optString("price",""));
                        goodsItem.setOriImg(itemItem.optString("ori_img",""));
                        goodsItem.setOriName(itemItem.optString("ori_name",""));
                        goodsItem.setCityId(itemItem.optString("cityid",""));
                        goodsItem.setCess(itemItem.optString("cess",""));
                        goodsItem.setPicUrl(itemItem.optString("picurl",""));
                        itemGoods.add(goodsItem);
                    }
                    ordersGoods.setGoodsItems(itemGoods);
                }
                listGoods.add(ordersGoods);
            }
            // The goods list is attached only after every line has parsed.
            ordersDetail.setListGoods(listGoods);

            // Logs are read after goods, so a missing "orderlog" still leaves the goods list
            // attached.
            JSONArray _listLog = _root.getJSONArray("orderlog");
            List<OrdersLogBean> ordersLogs = new ArrayList<>();
            for (int i = 0; i < _listLog.length(); i++) {
                JSONObject log = _listLog.getJSONObject(i);
                OrdersLogBean ordersLog = new OrdersLogBean();
                // Each log entry keeps only its time and its info text.
                ordersLog.logTime = log.optString("ctime");
                ordersLog.logDesc = log.optString("info");
                ordersLogs.add(ordersLog);
            }
            ordersDetail.setOrdersLogs(ordersLogs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached in every case, so on bad input the receiver can get a partly filled bean.
        callback.setValue(ordersDetail);
    }
}
