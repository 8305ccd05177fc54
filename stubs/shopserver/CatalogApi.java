// Stand-in for the shop's backend server: home page, categories, search, goods details, SKUs and goods comments.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.intParam;
import static shopserver.ShopServer.ok;

class CatalogApi implements ShopServer.Api {

    private static final int SHOWCASE_ROWS = 5;
    private static final String DESC_PREFIX = "goods/desc/";

    private final ShopData data;

    CatalogApi(ShopData data) {
        this.data = data;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        if (ca.startsWith(DESC_PREFIX) && ca.endsWith(".html")) {
            return descPage(ca.substring(DESC_PREFIX.length(), ca.length() - ".html".length()));
        }
        switch (ca) {
            case "index/ads_one_banner":
                return ok(data.array("banners"));
            case "promo/potato_list":
                return potatoes(intParam(params, "page_num", 1), intParam(params, "show_row", 6));
            case "index/showcase2":
                return showCases(intParam(params, "page_num", 1));
            case "goods/search":
                return goodsList(search(params.get("keyword")), params);
            case "goods/show_goods_bycid":
                return goodsList(byKind(params.get("cid"), params.get("cityid")), params);
            case "goods/get_all_city":
                return ok(data.array("cities"));
            case "goods/get_categorybyid":
                return firstKinds();
            case "goods/get_category_list":
                return secondKinds(params.get("pid"));
            case "goods/goods_detail":
                return detail(params.get("goodsid"));
            case "goods/switch_sku":
                return switchSku(params.get("goodsid"), params.get("attrs"));
            case "order/getcomment":
                return comments(params.get("goodsid"), intParam(params, "page_num", 1), intParam(params, "show_row", 20));
            case "order/getcommentdetail":
                return commentDetail(params.get("commentId"));
            default:
                return null;
        }
    }

    // Home

    private String potatoes(int pageNum, int showRow) throws JSONException {
        long now = ShopData.now();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject potato : data.list("potatoes")) {
            JSONObject goods = data.goods(potato.getString("goodsid"));
            int left = potato.getInt("num");
            items.add(new JSONObject()
                    .put("goodsid_pack", goods.getString("id")).put("goodsname", goods.getString("goodsname"))
                    .put("picurl", goods.getString("picurl")).put("ori_img", goods.getString("picurl"))
                    .put("mkprice", goods.getString("mkprice")).put("cityid", goods.getString("cityid"))
                    .put("cess", goods.getString("cess")).put("ship_type", goods.getString("ship_type"))
                    .put("skuid", potato.getString("skuid")).put("price", potato.getString("price"))
                    .put("num", String.valueOf(left)).put("max_sale", potato.getString("max_sale"))
                    .put("saled", String.valueOf(potato.getInt("max_sale") - left))
                    .put("up_time", String.valueOf(now - 86400)).put("down_time", String.valueOf(now + 2 * 86400))
                    .put("up_time2", String.valueOf(now - 86400)).put("down_time2", String.valueOf(now + 2 * 86400)));
        }
        return ok(new JSONObject().put("count", items.size()).put("left_time", 2 * 86400)
                .put("list", ShopData.page(items, pageNum, showRow)));
    }

    private String showCases(int pageNum) throws JSONException {
        List<JSONObject> all = data.list("showcases");
        return ok(new JSONObject().put("count", all.size()).put("list", ShopData.page(all, pageNum, SHOWCASE_ROWS)));
    }

    // Search and categories

    private List<JSONObject> search(String keyword) {
        String word = keyword == null ? "" : keyword.trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : data.list("goods")) {
            if (g.optString("goodsname").toLowerCase().contains(word) || g.optString("bandname").toLowerCase().contains(word)) {
                found.add(g);
            }
        }
        return found;
    }

    /**
     * The goods of the category and of the categories under it (goods sit in third-level categories), only those of
     * the city when one is given.
     */
    private List<JSONObject> byKind(String cid, String cityId) {
        List<String> kinds = new ArrayList<>();
        kinds.add(cid);
        for (JSONObject first : data.list("categories")) {
            for (JSONObject second : ShopData.objects(first.optJSONArray("second"))) {
                for (JSONObject third : ShopData.objects(second.optJSONArray("three"))) {
                    if (cid.equals(first.optString("id")) || cid.equals(second.optString("id"))) {
                        kinds.add(third.optString("id"));
                    }
                }
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : data.list("goods")) {
            if (kinds.contains(g.optString("cid")) && (cityId == null || cityId.equals(g.optString("cityid")))) {
                found.add(g);
            }
        }
        return found;
    }

    /** sort: 0 latest (newest id first), 22 sales, 1 price ascending, 11 price descending. */
    private String goodsList(List<JSONObject> goods, Map<String, String> params) throws JSONException {
        final int sort = intParam(params, "sort", 0);
        Collections.sort(goods, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                switch (sort) {
                    case 1:
                        return Double.compare(price(a), price(b));
                    case 11:
                        return Double.compare(price(b), price(a));
                    case 22:
                        return b.optInt("sales") - a.optInt("sales");
                    default:
                        return b.optInt("id") - a.optInt("id");
                }
            }
        });
        int pageNum = Math.max(intParam(params, "page_num", 1), 1);
        int showRow = intParam(params, "show_row", 20);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : goods) {
            items.add(listItem(g));
        }
        return ok(new JSONObject().put("page_num", String.valueOf(pageNum)).put("show_row", String.valueOf(showRow))
                .put("count", String.valueOf(items.size())).put("list", ShopData.page(items, pageNum, showRow)));
    }

    private JSONObject listItem(JSONObject goods) throws JSONException {
        JSONArray images = new JSONArray();
        for (int i = 0; i < goods.getJSONArray("images").length(); i++) {
            images.put(new JSONObject().put("imgurl", goods.getJSONArray("images").getString(i)));
        }
        JSONObject sku = defaultSku(goods);
        return copy(goods, new JSONObject(), "id", "picurl", "goodsname", "cess", "hits", "sales", "bandname", "name", "img",
                "ship_type", "is_package")
                .put("price", sku.getString("price")).put("skuid", sku.getString("id")).put("img_list", images);
    }

    private String firstKinds() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject first : data.list("categories")) {
            list.put(copy(first, new JSONObject(), "id", "classname", "picurl"));
        }
        return ok(new JSONObject().put("list", list));
    }

    private String secondKinds(String pid) throws JSONException {
        JSONArray list = new JSONArray();
        JSONObject first = data.find("categories", "id", pid);
        if (first != null) {
            for (JSONObject second : ShopData.objects(first.getJSONArray("second"))) {
                JSONArray three = new JSONArray();
                for (JSONObject third : ShopData.objects(second.getJSONArray("three"))) {
                    three.put(copy(third, new JSONObject(), "id", "classname", "picurl").put("pid", second.getString("id")));
                }
                list.put(copy(second, new JSONObject(), "id", "classname", "picurl").put("three", three));
            }
        }
        return ok(list);
    }

    // Goods

    private String detail(String goodsId) throws JSONException {
        JSONObject goods = data.goods(goodsId);
        if (goods == null) {
            return fail("商品不存在");
        }
        JSONObject sku = defaultSku(goods);
        goods.remove("picked_sku");
        long now = ShopData.now();
        JSONObject good = copy(goods, new JSONObject(), "goodsname", "cess", "is_package", "picurl", "bandname", "name", "img",
                "shelflife", "cityid", "ship_type", "hits", "sales", "mkprice", "summary", "max_buy", "tagsname",
                "statu", "checkinfo")
                .put("now_time", now).put("expired_time2", now + 3 * 86400).put("num", sku.getInt("stock"));

        JSONArray attrs = new JSONArray();
        JSONArray defaultAttrs = new JSONArray();
        for (JSONObject attr : ShopData.objects(goods.getJSONArray("attrs"))) {
            JSONArray valInfo = new JSONArray();
            for (JSONObject val : ShopData.objects(attr.getJSONArray("vals"))) {
                valInfo.put(copy(val, new JSONObject(), "id", "val").put("num", String.valueOf(stockOf(goods, val.getString("id")))));
                if (skuVals(sku).contains(val.getString("id"))) {
                    defaultAttrs.put(new JSONObject().put("attr_id", attr.getString("attr_id")).put("val_id", val.getString("id")));
                }
            }
            attrs.put(new JSONArray().put(copy(attr, new JSONObject(), "attr_id", "name").put("valinfo", valInfo)));
        }

        JSONObject detail = new JSONObject()
                .put("description", DESC_PREFIX + goodsId + ".html")
                .put("default_sku", new JSONObject().put("id", sku.getString("id")).put("goodsid", goodsId)
                        .put("price", sku.getString("price")))
                .put("good", good)
                .put("attrs", attrs)
                .put("default_attrs", defaultAttrs)
                .put("img_arr", goods.getJSONArray("images"));
        if ("2".equals(goods.getString("is_package"))) {
            JSONArray items = new JSONArray();
            for (JSONObject item : ShopData.objects(goods.getJSONArray("package_items"))) {
                JSONObject part = data.goods(item.getString("goodsid"));
                items.put(new JSONObject().put("goodsid", part.getString("id")).put("goodsname", part.getString("goodsname"))
                        .put("picurl", part.getString("picurl")).put("number", item.getString("number")));
            }
            detail.put("package_list", new JSONObject().put("list", items));
        } else {
            List<JSONObject> comments = commentsOf(goodsId);
            detail.put("comment_ist", new JSONObject().put("count", String.valueOf(comments.size()))
                    .put("page_num", 1).put("show_row", 10).put("list", ShopData.page(comments, 1, 10)));
        }
        return ok(detail);
    }

    /**
     * attrs as the app sends it: "attrId:valId" of the value just picked (a full "valId:valId" also works; attribute ids
     * and value ids never overlap). The other attribute keeps the value of the SKU last switched to (the default SKU
     * after goods_detail), as the app's dialog still shows it checked, where such a SKU exists.
     */
    private String switchSku(String goodsId, String attrs) throws JSONException {
        JSONObject goods = data.goods(goodsId);
        if (goods == null) {
            return fail("商品不存在");
        }
        List<String> picked = new ArrayList<>();
        for (String token : (attrs == null ? "" : attrs).split("[:;,]")) {
            if (isValue(goods, token)) {
                picked.add(token);
            }
        }
        List<String> defaults = skuVals(pickedSku(goods));
        JSONObject best = null;
        int bestShared = -1;
        for (JSONObject sku : ShopData.objects(goods.getJSONArray("skus"))) {
            List<String> vals = skuVals(sku);
            if (!vals.containsAll(picked)) {
                continue;
            }
            vals.retainAll(defaults);
            if (vals.size() > bestShared) {
                best = sku;
                bestShared = vals.size();
            }
        }
        if (best == null) {
            return fail("该规格暂无商品");
        }
        goods.put("picked_sku", best.getString("id"));
        return ok(new JSONObject().put("id", best.getString("id")).put("price", best.getString("price"))
                .put("num", String.valueOf(best.getInt("stock"))));
    }

    private String descPage(String goodsId) {
        JSONObject goods = data.goods(goodsId);
        if (goods == null) {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + goods.optString("goodsname") + "</h3><p>"
                + goods.optString("summary") + "</p><img src=\"/" + goods.optString("picurl") + "\" width=\"100%\"/></body></html>";
    }

    // Comments

    private String comments(String goodsId, int pageNum, int showRow) throws JSONException {
        List<JSONObject> comments = commentsOf(goodsId);
        return ok(new JSONObject().put("count", comments.size()).put("page_num", Math.max(pageNum, 1))
                .put("show_row", showRow).put("list", ShopData.page(comments, pageNum, showRow)));
    }

    private String commentDetail(String commentId) throws JSONException {
        JSONObject comment = data.find("comments", "id", commentId);
        if (comment == null) {
            return fail("评论不存在");
        }
        JSONObject goods = data.goods(comment.getString("goodsid"));
        return ok(new JSONObject(comment.toString()).put("goods_picurl", goods == null ? "" : goods.getString("picurl")));
    }

    /** The goods' comments, newest first. */
    private List<JSONObject> commentsOf(String goodsId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : data.list("comments")) {
            if (c.optString("goodsid").equals(goodsId)) {
                found.add(c);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong("ctime"), a.optLong("ctime"));
            }
        });
        return found;
    }

    // Helpers

    static JSONObject defaultSku(JSONObject goods) throws JSONException {
        return goods.getJSONArray("skus").getJSONObject(0);
    }

    /** The SKU the goods' SKU dialog was last switched to, or the default one. */
    static JSONObject pickedSku(JSONObject goods) throws JSONException {
        for (JSONObject sku : ShopData.objects(goods.getJSONArray("skus"))) {
            if (sku.getString("id").equals(goods.optString("picked_sku"))) {
                return sku;
            }
        }
        return defaultSku(goods);
    }

    static List<String> skuVals(JSONObject sku) throws JSONException {
        List<String> vals = new ArrayList<>();
        JSONArray array = sku.getJSONArray("vals");
        for (int i = 0; i < array.length(); i++) {
            vals.add(array.getString(i));
        }
        return vals;
    }

    static boolean isValue(JSONObject goods, String valId) throws JSONException {
        for (JSONObject attr : ShopData.objects(goods.getJSONArray("attrs"))) {
            for (JSONObject val : ShopData.objects(attr.getJSONArray("vals"))) {
                if (val.getString("id").equals(valId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Total stock of the SKUs with this value id. */
    static int stockOf(JSONObject goods, String valId) throws JSONException {
        int stock = 0;
        for (JSONObject sku : ShopData.objects(goods.getJSONArray("skus"))) {
            if (skuVals(sku).contains(valId)) {
                stock += sku.getInt("stock");
            }
        }
        return stock;
    }

    private static double price(JSONObject goods) {
        try {
            return Double.parseDouble(defaultSku(goods).getString("price"));
        } catch (JSONException e) {
            return 0;
        }
    }

    private static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
        for (String key : keys) {
            to.put(key, from.opt(key));
        }
        return to;
    }
}
