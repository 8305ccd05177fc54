// Stand-in for the shop's backend server: the cart, the free-shipping coupon prompt, and checkout (red pack count, stock check, order submit, WeChat pay info).
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.intParam;
import static shopserver.ShopServer.ok;

/*
 * "carts": {id, userid, goodsid, skuid, attr, number}. A submitted order takes its goods from the cart ids it names
 * (removing them from the cart), or, for buy-now and group orders, from goodsid/skuid/number; a group order
 * (is_group "2") pays the goods' g_price in "group_goods" and keeps the group_id it joins ("" opens a group). A gift
 * pack (GiftApi) is bought like goods with one SKU: its goodsid_pack, skuid, price and stock (num).
 * The coupon, red pack or stamp it names is taken off its price and marked used: "coupons" {coupon_id, money,
 * status ("1" = used)}, "redpacks" {redpack_id, userid, money, ctime, used ("1")}, "stamps" {redpack_id,
 * stamp_money, ctime, used}.
 */
class CartApi implements ShopServer.Api {

    private static final long RED_PACK_VALID = 30 * 86400;

    private final ShopData data;

    CartApi(ShopData data) {
        this.data = data;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        String userId = params.get("userid");
        switch (ca) {
            case "goods/add_cart":
                return addCart(userId, params.get("goodsid"), params.get("skuid"), intParam(params, "number", 1), params.get("attrval"));
            case "goods/get_cart":
                return getCart(userId);
            case "goods/set_cart":
                return setCart(userId, params.get("cartid"), intParam(params, "number", 1));
            case "goods/del_cart":
                return delCart(userId, params.get("cartid"));
            case "goods/clear_cart":
                for (JSONObject cart : cartsOf(userId)) {
                    remove(carts(), cart);
                }
                return ok("清空成功");
            case "goods/merge_cart":
                return mergeCart(userId, params.get("str_cart"));
            case "coupon/give_coupon_finished_order":
                return couponPrompt();
            case "coupon/redpack_count":
                return redPackCount(userId);
            case "order/check_stock":
                return checkStock(params.get("skuid"));
            case "order/add_order":
                return addOrder(params);
            case "order/wxpay_info":
                return wxPayInfo(userId, params.get("order_number"));
            default:
                return null;
        }
    }

    // Cart

    private String addCart(String userId, String goodsId, String skuId, int number, String attr) throws JSONException {
        JSONObject goods = data.goods(goodsId);
        if (goods == null || sku(goods, skuId) == null) {
            return fail("商品不存在");
        }
        JSONObject cart = cartOf(userId, skuId);
        int total = number + (cart == null ? 0 : cart.getInt("number"));
        if (total > goods.getInt("max_buy")) {
            return fail("商品数量不能大于" + goods.getInt("max_buy") + "件");
        }
        put(userId, goodsId, skuId, number, attr);
        return ok("");
    }

    private void put(String userId, String goodsId, String skuId, int number, String attr) throws JSONException {
        JSONObject cart = cartOf(userId, skuId);
        if (cart == null) {
            cart = new JSONObject().put("id", String.valueOf(nextId(carts(), "id"))).put("userid", userId)
                    .put("goodsid", goodsId).put("skuid", skuId).put("attr", attr == null ? "" : attr).put("number", 0);
            carts().put(cart);
        }
        cart.put("number", cart.getInt("number") + number);
    }

    private String getCart(String userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject cart : cartsOf(userId)) {
            JSONObject goods = data.goods(cart.getString("goodsid"));
            JSONObject sku = sku(goods, cart.getString("skuid"));
            list.put(new JSONObject().put("id", cart.getString("id")).put("number", String.valueOf(cart.getInt("number")))
                    .put("goodsid", goods.getString("id")).put("goodsname", goods.getString("goodsname"))
                    .put("cess", goods.getString("cess")).put("picurl", goods.getString("picurl"))
                    .put("statu", String.valueOf(goods.opt("statu"))).put("isshelf", "1")
                    .put("shelflife", goods.getString("shelflife")).put("cityid", String.valueOf(goods.get("cityid")))
                    .put("name", goods.getString("name")).put("ename", "").put("img", goods.getString("img"))
                    .put("tagsname", goods.getString("tagsname")).put("skuid", sku.getString("id"))
                    .put("price", sku.getString("price")).put("goodsprice", sku.getString("price"))
                    .put("attr", cart.getString("attr")).put("isdefault", "0")
                    .put("num", String.valueOf(sku.getInt("stock"))).put("max_buy", goods.getInt("max_buy")));
        }
        return ok(new JSONObject().put("list", list));
    }

    private String setCart(String userId, String cartId, int number) throws JSONException {
        JSONObject cart = cart(userId, cartId);
        if (cart == null) {
            return fail("购物车中没有该商品");
        }
        int max = data.goods(cart.getString("goodsid")).getInt("max_buy");
        if (number < 1 || number > max) {
            return fail("商品数量不能大于" + max + "件");
        }
        cart.put("number", number);
        return ok("修改成功");
    }

    private String delCart(String userId, String cartId) throws JSONException {
        JSONObject cart = cart(userId, cartId);
        if (cart == null) {
            return fail("购物车中没有该商品");
        }
        remove(carts(), cart);
        return ok("删除成功");
    }

    /** str_cart: "goodsid,skuid,attr,number,price" joined by ';' (attr may itself hold commas). */
    private String mergeCart(String userId, String strCart) throws JSONException {
        if (userId == null || userId.isEmpty()) {
            return fail("请先登录");
        }
        for (String item : (strCart == null ? "" : strCart).split(";")) {
            String[] fields = item.split(",");
            if (fields.length < 5 || data.goods(fields[0]) == null) {
                continue;
            }
            String attr = item.substring(fields[0].length() + fields[1].length() + 2,
                    item.length() - fields[fields.length - 1].length() - fields[fields.length - 2].length() - 2);
            put(userId, fields[0], fields[1], Integer.parseInt(fields[fields.length - 2].trim()), attr);
        }
        return ok("合并成功");
    }

    private String couponPrompt() throws JSONException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        return ok(new JSONObject().put("info", new JSONObject().put("money", "10.00").put("left_count", "100")
                .put("grant_star", day.format(new Date(now))).put("grant_end", day.format(new Date(now + 30L * 86400000)))));
    }

    // Checkout

    private String redPackCount(String userId) throws JSONException {
        int count = 0;
        for (JSONObject pack : data.list("redpacks")) {
            if (pack.optString("userid").equals(userId) && !"1".equals(pack.optString("used"))
                    && pack.optLong("ctime") + RED_PACK_VALID > ShopData.now()) {
                count++;
            }
        }
        return ok(new JSONObject().put("count", String.valueOf(count)));
    }

    /** The stock of each SKU asked for, as strings (StringMapParser strips one character each side of a value). */
    private String checkStock(String skuIds) throws JSONException {
        JSONObject stocks = new JSONObject();
        for (String skuId : (skuIds == null ? "" : skuIds).split(",")) {
            JSONObject sku = anySku(skuId);
            stocks.put(skuId, String.valueOf(sku == null ? 0 : sku.getInt("stock")));
        }
        return ok(new JSONObject().put("list", stocks));
    }

    private String addOrder(Map<String, String> params) throws JSONException {
        String userId = params.get("userid");
        JSONObject address = data.find("addresses", "id", params.get("address_id"));
        if (address == null || !address.optString("uid").equals(userId)) {
            return fail("请选择收货地址");
        }
        String isGroup = params.get("is_group") == null ? "0" : params.get("is_group");
        String cartIds = params.get("cartid") == null ? "" : params.get("cartid");
        boolean fromCart = !cartIds.isEmpty() && "0".equals(isGroup);
        List<JSONObject> carts = new ArrayList<>();
        if (fromCart) {
            for (String cartId : cartIds.split(",")) {
                JSONObject cart = cart(userId, cartId);
                if (cart == null) {
                    return fail("购物车中没有该商品");
                }
                carts.add(cart);
            }
        } else {
            JSONObject goods = data.goodsOrPack(params.get("goodsid"));
            if (goods == null || sku(goods, params.get("skuid")) == null) {
                return fail("商品不存在");
            }
            carts.add(new JSONObject().put("goodsid", params.get("goodsid")).put("skuid", params.get("skuid"))
                    .put("number", intParam(params, "number", 1)));
        }

        JSONArray items = new JSONArray();
        double price = 0;
        double tax = 0;
        String cityId = "";
        for (JSONObject cart : carts) {
            JSONObject goods = data.goodsOrPack(cart.getString("goodsid"));
            JSONObject sku = sku(goods, cart.getString("skuid"));
            int number = cart.getInt("number");
            if (sku.getInt("stock") < number) {
                return fail("库存不足");
            }
            JSONObject group = data.find("group_goods", "goodsid", goods.getString("id"));
            double unit = Double.parseDouble("2".equals(isGroup) && group != null ? group.getString("g_price") : sku.getString("price"));
            price += unit * number;
            tax += Math.round(unit * Double.parseDouble(goods.getString("cess"))) / 100.0 * number;
            cityId = String.valueOf(goods.get("cityid"));
            items.put(new JSONObject().put("num", String.valueOf(number)).put("price", money(unit))
                    .put("goodsid", goods.getString("id")).put("skuid", sku.getString("id"))
                    .put("goodsname", goods.getString("goodsname")).put("picurl", goods.getString("picurl"))
                    .put("sell_type", String.valueOf(goods.get("ship_type"))).put("cityid", cityId)
                    .put("ori_img", goods.getString("img")).put("ori_name", goods.getString("name"))
                    .put("cess", goods.getString("cess")).put("is_comment", "0"));
        }

        double coupon = use(data.find("coupons", "coupon_id", params.get("couponid")), "money", "status");
        double redPack = use(data.find("redpacks", "redpack_id", params.get("redpack_id")), "money", "used")
                + use(data.find("stamps", "redpack_id", params.get("stampid")), "stamp_money", "used");
        double orderPrice = price + (tax > 50 ? tax : 0) - coupon - redPack;
        JSONArray orders = orders();
        int orderId = nextId(orders, "orderid");
        String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + orderId;
        orders.put(new JSONObject().put("orderid", String.valueOf(orderId)).put("oid", orderNumber).put("userid", userId)
                .put("ctime", ShopData.now()).put("paytime", 0).put("status", "0").put("paytype", params.get("paytype"))
                .put("price", money(price)).put("couponsprice", money(coupon)).put("postage", "0.00")
                .put("orderprice", money(orderPrice)).put("con_name", address.getString("name"))
                .put("con_mobilephone", address.getString("telphone")).put("con_cardid", address.getString("cardid"))
                .put("con_address", address.getString("province") + address.getString("city")
                        + address.getString("county") + address.getString("address"))
                .put("remark", "").put("kdorder", "").put("kdtype", "").put("is_group", isGroup)
                .put("group_id", params.get("group_id") == null ? "" : params.get("group_id"))
                .put("redpack_id", params.get("redpack_id") == null ? "" : params.get("redpack_id")).put("redpack_money", money(redPack))
                .put("stampid", params.get("stampid") == null ? "" : params.get("stampid"))
                .put("is_commentOrder", "0").put("is_commentgoods", "0").put("orderitem", items));
        if (fromCart) {
            for (JSONObject cart : carts) {
                remove(carts(), cart);
            }
        }
        return ok(new JSONObject().put("orderid", String.valueOf(orderId)).put("order_number", orderNumber)
                .put("orderprice", money(orderPrice)).put("cityid", cityId));
    }

    private String wxPayInfo(String userId, String orderNumber) throws JSONException {
        JSONObject order = data.find("orders", "oid", orderNumber);
        if (order == null || !order.optString("userid").equals(userId)) {
            return fail("订单不存在");
        }
        return ok(new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("mch_id", "1000000001")
                .put("prepay_id", "wx" + orderNumber).put("nonce_str", "n" + orderNumber)
                .put("ctime", String.valueOf(ShopData.now())).put("trade_type", "APP").put("sign", "stand-in"));
    }

    // Helpers

    private JSONArray carts() throws JSONException {
        if (data.array("carts") == null) {
            data.root.put("carts", new JSONArray());
        }
        return data.array("carts");
    }

    private JSONArray orders() throws JSONException {
        if (data.array("orders") == null) {
            data.root.put("orders", new JSONArray());
        }
        return data.array("orders");
    }

    private List<JSONObject> cartsOf(String userId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject cart : ShopData.objects(carts())) {
            if (cart.getString("userid").equals(userId)) {
                found.add(cart);
            }
        }
        return found;
    }

    private JSONObject cartOf(String userId, String skuId) throws JSONException {
        for (JSONObject cart : cartsOf(userId)) {
            if (cart.getString("skuid").equals(skuId)) {
                return cart;
            }
        }
        return null;
    }

    private JSONObject cart(String userId, String cartId) throws JSONException {
        for (JSONObject cart : cartsOf(userId)) {
            if (cart.getString("id").equals(cartId)) {
                return cart;
            }
        }
        return null;
    }

    private static JSONObject sku(JSONObject goods, String skuId) throws JSONException {
        for (JSONObject sku : ShopData.objects(goods.getJSONArray("skus"))) {
            if (sku.getString("id").equals(skuId)) {
                return sku;
            }
        }
        return null;
    }

    private JSONObject anySku(String skuId) throws JSONException {
        for (JSONObject g : data.list("goods")) {
            JSONObject sku = sku(g, skuId);
            if (sku != null) {
                return sku;
            }
        }
        for (JSONObject pack : data.packs()) {
            if (pack.optString("skuid").equals(skuId)) {
                return sku(data.goodsOrPack(pack.getString("goodsid_pack")), skuId);
            }
        }
        return null;
    }

    private static int nextId(JSONArray array, String field) {
        int max = 0;
        for (JSONObject item : ShopData.objects(array)) {
            max = Math.max(max, item.optInt(field));
        }
        return max + 1;
    }

    private static void remove(JSONArray array, JSONObject item) {
        for (int i = 0; i < array.length(); i++) {
            if (array.opt(i) == item) {
                array.remove(i);
                return;
            }
        }
    }

    /** The record's amount, marking it used; 0 without a record. */
    private static double use(JSONObject record, String amountField, String usedField) throws JSONException {
        if (record == null) {
            return 0;
        }
        record.put(usedField, "1");
        return Double.parseDouble(record.optString(amountField, "0"));
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
