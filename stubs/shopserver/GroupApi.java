// Stand-in for the shop's backend server: group buying (the group goods, one group with its members, my groups) and the server time.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.intParam;
import static shopserver.ShopServer.ok;

/*
 * "group_goods": {goodsid, skuid, g_number (members a group needs), g_price}. Groups are read off "orders": an order
 * with is_group "2" and no group_id opens a group (its id is the order's orderid, its leader the order's user, opened
 * at the order's ctime); an order with is_group "2" and that group_id joins it.
 */
class GroupApi implements ShopServer.Api {

    private final ShopData data;

    GroupApi(ShopData data) {
        this.data = data;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        switch (ca) {
            case "promo/group_list":
                return ok(new JSONObject().put("list", ShopData.page(groupGoodsItems(),
                        intParam(params, "page_num", 1), intParam(params, "show_row", 8))));
            case "promo/group_goods_info":
                return goodsInfo(data.find("group_goods", "goodsid", params.get("goodsid")));
            case "promo/group_info":
                return groupInfo(opening(params.get("group_id")));
            case "user/get_my_group":
                return myGroups(params.get("userid"), intParam(params, "page_num", 1), intParam(params, "show_row", 8));
            default:
                return null;
        }
    }

    private List<JSONObject> groupGoodsItems() throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject groupGoods : data.list("group_goods")) {
            items.add(item(groupGoods));
        }
        return items;
    }

    private JSONObject item(JSONObject groupGoods) throws JSONException {
        JSONObject goods = data.goods(groupGoods.getString("goodsid"));
        return new JSONObject().put("goodsid", goods.getString("id")).put("goodsname", goods.getString("goodsname"))
                .put("picurl", goods.getString("picurl")).put("ori_img", goods.getString("img"))
                .put("ship_type", goods.get("ship_type")).put("g_number", groupGoods.getInt("g_number"))
                .put("g_price", groupGoods.getString("g_price"));
    }

    private String goodsInfo(JSONObject groupGoods) throws JSONException {
        if (groupGoods == null) {
            return fail("商品已下架");
        }
        JSONObject goods = data.goods(groupGoods.getString("goodsid"));
        JSONArray images = new JSONArray();
        for (int i = 0; i < goods.getJSONArray("images").length(); i++) {
            images.put(new JSONObject().put("imgurl", goods.getJSONArray("images").getString(i)));
        }
        JSONObject info = item(groupGoods).put("price", price(groupGoods)).put("skuid", groupGoods.getString("skuid"))
                .put("statu", goods.get("statu")).put("checkinfo", goods.get("checkinfo"));
        return ok(new JSONObject().put("info", info).put("imgs", images).put("list", parts(goods)));
    }

    private String groupInfo(JSONObject opening) throws JSONException {
        if (opening == null) {
            return fail("该团不存在");
        }
        JSONObject groupGoods = data.find("group_goods", "goodsid", goodsId(opening));
        List<JSONObject> orders = members(opening);
        String over = orders.size() >= groupGoods.getInt("g_number") ? "1" : "0";
        JSONArray members = new JSONArray();
        for (JSONObject order : orders) {
            JSONObject user = data.find("users", "userid", order.getString("userid"));
            members.put(new JSONObject().put("userid", order.getString("userid"))
                    .put("timg", user == null ? "" : user.optString("timg"))
                    .put("ctime", String.valueOf(order.getLong("ctime"))).put("is_over", over));
        }
        return ok(new JSONObject().put("goods_info", item(groupGoods)).put("group_info", members)
                .put("list", parts(data.goods(goodsId(opening)))));
    }

    /** The groups the user leads or joined, newest first. */
    private String myGroups(String userId, int pageNum, int showRow) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject opening : data.list("orders")) {
            if (!isOpening(opening)) {
                continue;
            }
            for (JSONObject order : members(opening)) {
                if (order.optString("userid").equals(userId)) {
                    JSONObject groupGoods = data.find("group_goods", "goodsid", goodsId(opening));
                    items.add(item(groupGoods).put("price", price(groupGoods))
                            .put("group_id", opening.getString("orderid")));
                    break;
                }
            }
        }
        Collections.reverse(items);
        return ok(new JSONObject().put("list", ShopData.page(items, pageNum, showRow)));
    }

    private static boolean isOpening(JSONObject order) {
        return "2".equals(order.optString("is_group")) && order.optString("group_id").isEmpty();
    }

    private JSONObject opening(String groupId) {
        JSONObject order = data.find("orders", "orderid", groupId == null ? "" : groupId);
        return order != null && isOpening(order) ? order : null;
    }

    /** The opening order first, then the orders that joined it. */
    private List<JSONObject> members(JSONObject opening) throws JSONException {
        List<JSONObject> orders = new ArrayList<>();
        orders.add(opening);
        for (JSONObject order : data.list("orders")) {
            if ("2".equals(order.optString("is_group")) && order.optString("group_id").equals(opening.getString("orderid"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static String goodsId(JSONObject order) throws JSONException {
        return order.getJSONArray("orderitem").getJSONObject(0).getString("goodsid");
    }

    private String price(JSONObject groupGoods) throws JSONException {
        JSONObject goods = data.goods(groupGoods.getString("goodsid"));
        for (JSONObject sku : ShopData.objects(goods.getJSONArray("skus"))) {
            if (sku.getString("id").equals(groupGoods.getString("skuid"))) {
                return sku.getString("price");
            }
        }
        return CatalogApi.defaultSku(goods).getString("price");
    }

    /** A package's goods with their numbers; none for a single goods. */
    private JSONArray parts(JSONObject goods) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject item : ShopData.objects(goods.optJSONArray("package_items"))) {
            JSONObject part = data.goods(item.getString("goodsid"));
            list.put(new JSONObject().put("num", item.getString("number")).put("picurl", part.getString("picurl")));
        }
        return list;
    }
}
