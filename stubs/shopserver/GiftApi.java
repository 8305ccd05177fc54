// Stand-in for the shop's backend server: gift packs ("洋礼包") — the scenes, a scene's packs, one pack's goods and its buyers.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.intParam;
import static shopserver.ShopServer.ok;

/*
 * "gift_scenes": {scene_id, title, img_bg, img_icon, desc, packs: [{goodsid_pack, skuid, goodsname, picurl, price,
 * mkprice, cityid, ship_type, cess, num, max_num (the pack's limit), saled, max_buy, goods: [{goodsid, number}],
 * buyers: [{name, days_ago, num}]}]} (saled counts the seeded buyers). A paid order whose orderitem has the pack's
 * goodsid_pack adds a buyer (the order's user) and its num to saled.
 */
class GiftApi implements ShopServer.Api {

    private final ShopData data;

    GiftApi(ShopData data) {
        this.data = data;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        switch (ca) {
            case "promo/packagelist2":
                return scenes(intParam(params, "page_num", 1), intParam(params, "show_row", 20));
            case "promo/package_list":
                return packs(params.get("scene_id"), intParam(params, "page_num", 1), intParam(params, "show_row", 6));
            case "promo/package_detail":
                return detail(data.pack(params.get("goodsid_pack")));
            case "promo/packagebuyerlist":
                return buyers(data.pack(params.get("goodsid")), intParam(params, "page_num", 1), intParam(params, "show_row", 20));
            default:
                return null;
        }
    }

    /** The scenes in the shape of a showcase: title = the scene's words, picurl = its picture, goodsid = its id. */
    private String scenes(int pageNum, int showRow) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject scene : data.list("gift_scenes")) {
            items.add(new JSONObject().put("title", scene.getString("desc")).put("picurl", scene.getString("img_bg"))
                    .put("goodsid", scene.getInt("scene_id")).put("url", scene.getString("img_icon")));
        }
        return ok(new JSONObject().put("count", items.size()).put("list", ShopData.page(items, pageNum, showRow)));
    }

    private String packs(String sceneId, int pageNum, int showRow) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONObject scene = data.find("gift_scenes", "scene_id", sceneId);
        for (JSONObject pack : scene == null ? new ArrayList<JSONObject>() : ShopData.objects(scene.getJSONArray("packs"))) {
            JSONObject item = new JSONObject(pack, new String[]{"goodsid_pack", "skuid", "goodsname", "picurl", "price",
                    "mkprice", "cityid", "ship_type", "num", "max_num", "max_buy"});
            items.add(item.put("scene_id", sceneId).put("saled", String.valueOf(saled(pack))));
        }
        return ok(new JSONObject().put("count", String.valueOf(items.size()))
                .put("list", ShopData.page(items, pageNum, showRow)));
    }

    private String detail(JSONObject pack) throws JSONException {
        if (pack == null) {
            return fail("礼包已下架");
        }
        JSONArray list = new JSONArray();
        for (JSONObject part : ShopData.objects(pack.getJSONArray("goods"))) {
            JSONObject goods = data.goods(part.getString("goodsid"));
            JSONObject sku = goods.getJSONArray("skus").getJSONObject(0);
            JSONArray images = new JSONArray();
            for (int i = 0; i < goods.getJSONArray("images").length(); i++) {
                images.put(new JSONObject().put("imgurl", goods.getJSONArray("images").getString(i)));
            }
            list.put(new JSONObject().put("goodsid", goods.getString("id")).put("goodsname", goods.getString("goodsname"))
                    .put("picurl", goods.getString("picurl")).put("hits", goods.get("hits")).put("sales", goods.get("sales"))
                    .put("skuid", sku.getString("id")).put("price", sku.getString("price"))
                    .put("number", part.getString("number")).put("price2", goods.getString("mkprice"))
                    .put("ori_img", goods.getString("img")).put("cityid", goods.get("cityid")).put("cess", goods.getString("cess"))
                    .put("img", images));
        }
        JSONObject info = new JSONObject(pack, new String[]{"picurl", "price", "num", "goodsname", "skuid", "cess",
                "goodsid_pack"}).put("sales", String.valueOf(saled(pack)));
        return ok(new JSONObject().put("list", list).put("info", info));
    }

    private String buyers(JSONObject pack, int pageNum, int showRow) throws JSONException {
        if (pack == null) {
            return fail("礼包已下架");
        }
        List<JSONObject> buyers = buyersOf(pack);
        return ok(new JSONObject().put("count", buyers.size()).put("list", ShopData.page(buyers, pageNum, showRow)));
    }

    /** Newest first: the paid orders of the pack, then the seeded buyers. */
    private List<JSONObject> buyersOf(JSONObject pack) throws JSONException {
        List<JSONObject> buyers = orderBuyers(pack);
        for (JSONObject buyer : ShopData.objects(pack.optJSONArray("buyers"))) {
            buyers.add(new JSONObject().put("name", buyer.getString("name"))
                    .put("paytime", String.valueOf(ShopData.now() - buyer.getLong("days_ago") * 86400))
                    .put("num", buyer.getString("num")));
        }
        return buyers;
    }

    private List<JSONObject> orderBuyers(JSONObject pack) throws JSONException {
        List<JSONObject> buyers = new ArrayList<>();
        for (JSONObject order : data.list("orders")) {
            String paytime = order.optString("paytime");
            if (paytime.isEmpty() || "0".equals(paytime)) {
                continue;
            }
            for (JSONObject item : ShopData.objects(order.optJSONArray("orderitem"))) {
                if (item.optString("goodsid").equals(pack.getString("goodsid_pack"))) {
                    JSONObject user = data.find("users", "userid", order.optString("userid"));
                    buyers.add(0, new JSONObject().put("name", user == null ? "" : user.optString("name"))
                            .put("paytime", paytime).put("num", item.optString("num")));
                }
            }
        }
        return buyers;
    }

    private int saled(JSONObject pack) throws JSONException {
        int saled = Integer.parseInt(pack.getString("saled"));
        for (JSONObject buyer : orderBuyers(pack)) {
            saled += Integer.parseInt(buyer.getString("num"));
        }
        return saled;
    }
}
