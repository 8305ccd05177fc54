// Stand-in for the shop's backend server: goods of received orders waiting for a comment, the comment labels, and
// posting a comment (kept in "comments", where CatalogApi's getComment/getCommentDetail read it).
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.intParam;
import static shopserver.ShopServer.ok;

class CommentApi implements ShopServer.Api {

    /** orderitem.is_comment once the goods item has its comment; the app reads 2 as commented. */
    private static final String COMMENTED = "2";
    private static final int MAX_PICTURES = 6;

    private final ShopData data;

    CommentApi(ShopData data) {
        this.data = data;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        switch (ca) {
            case "order/uncommentgoods":
                return waiting(params.get("userid"), intParam(params, "page_num", 1), intParam(params, "show_row", 15));
            case "order/getcommentgoodslist":
                return orderGoods(params.get("orderid"));
            case "order/getcommentlabel":
                return labels(params.get("goodsid"));
            case "order/addcomment":
                return add(params);
            default:
                return null;
        }
    }

    /** Goods items of the user's received orders (status 5 or 6) without a comment. */
    private String waiting(String userId, int pageNum, int showRow) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject order : data.list("orders")) {
            if (!order.optString("userid").equals(userId) || !isReceived(order)) {
                continue;
            }
            for (JSONObject item : ShopData.objects(order.getJSONArray("orderitem"))) {
                if (!isCommented(item)) {
                    items.add(new JSONObject().put("orderid", order.getString("orderid"))
                            .put("goodsid", item.getString("goodsid")).put("name", item.getString("goodsname"))
                            .put("picurl", item.getString("picurl")));
                }
            }
        }
        return ok(new JSONObject().put("count", String.valueOf(items.size()))
                .put("list", ShopData.page(items, pageNum, showRow)));
    }

    private String orderGoods(String orderId) throws JSONException {
        JSONObject order = data.find("orders", "orderid", orderId);
        if (order == null) {
            return fail("订单不存在");
        }
        JSONArray list = new JSONArray();
        boolean allCommented = true;
        for (JSONObject item : ShopData.objects(order.getJSONArray("orderitem"))) {
            list.put(new JSONObject().put("goodsid", item.getString("goodsid")).put("picurl", item.getString("picurl"))
                    .put("name", item.getString("goodsname")).put("is_comment", isCommented(item) ? 2 : 1)
                    .put("comment_id", item.optString("comment_id")));
            allCommented &= isCommented(item);
        }
        return ok(new JSONObject().put("list", list).put("is_commentOrder", order.optInt("is_commentOrder"))
                .put("isShowTips", allCommented ? 1 : 0).put("tips", allCommented ? "该订单的商品已全部评价" : ""));
    }

    private String labels(String goodsId) throws JSONException {
        JSONObject goods = data.goods(goodsId);
        if (goods == null) {
            return fail("商品不存在");
        }
        return ok(new JSONObject().put("list", new JSONArray().put(new JSONObject()
                .put("picurl", goods.getString("picurl")).put("list", data.array("comment_labels")))));
    }

    /** star_text is "label:score;…" with a score of 1 to 10 for every label; pic1..pic6 are Base64 images or empty. */
    private String add(Map<String, String> params) throws JSONException {
        String userId = params.get("userid");
        JSONObject order = data.find("orders", "orderid", params.get("orderid"));
        if (order == null || !order.optString("userid").equals(userId) || !isReceived(order)) {
            return fail("该订单不能评价");
        }
        JSONObject item = null;
        for (JSONObject candidate : ShopData.objects(order.getJSONArray("orderitem"))) {
            if (candidate.optString("goodsid").equals(params.get("goodsid"))) {
                item = candidate;
            }
        }
        if (item == null) {
            return fail("订单中没有该商品");
        }
        if (isCommented(item)) {
            return fail("该商品已评价");
        }
        if (!scoresEveryLabel(params.get("star_text"))) {
            return fail("请为每一项打分");
        }

        String id = String.valueOf(lastCommentId() + 1);
        JSONArray pictures = new JSONArray();
        for (int i = 1; i <= MAX_PICTURES; i++) {
            String picture = params.get("pic" + i);
            if (picture != null && !picture.trim().isEmpty()) {
                pictures.put("uploads/comment/" + id + "_" + i + ".jpg");
            }
        }
        boolean anonymous = "2".equals(params.get("is_anon"));
        JSONObject user = data.find("users", "userid", userId);
        data.array("comments").put(new JSONObject().put("id", id).put("goodsid", item.getString("goodsid"))
                .put("userid", userId).put("name", anonymous ? "匿名用户" : user.optString("name"))
                .put("timg", anonymous ? "" : user.optString("timg")).put("content", params.get("content"))
                .put("is_anon", anonymous ? "2" : "1").put("worth", "").put("ctime", String.valueOf(ShopData.now()))
                .put("picurl", pictures).put("star_text", params.get("star_text")));

        item.put("is_comment", COMMENTED).put("comment_id", id);
        boolean allCommented = true;
        for (JSONObject other : ShopData.objects(order.getJSONArray("orderitem"))) {
            allCommented &= isCommented(other);
        }
        if (allCommented) {
            order.put("is_commentOrder", "0");
        }
        return ok(new JSONObject().put("comment_id", id));
    }

    private boolean scoresEveryLabel(String starText) {
        Map<String, Double> scores = new HashMap<>();
        for (String pair : (starText == null ? "" : starText).split(";")) {
            String[] parts = pair.split(":");
            try {
                scores.put(parts[0], Double.parseDouble(parts[1]));
            } catch (RuntimeException e) {
                return false;
            }
        }
        for (JSONObject label : data.list("comment_labels")) {
            Double score = scores.get(label.optString("label"));
            if (score == null || score < 1 || score > 10) {
                return false;
            }
        }
        return true;
    }

    private int lastCommentId() {
        int last = 0;
        for (JSONObject comment : data.list("comments")) {
            last = Math.max(last, comment.optInt("id"));
        }
        return last;
    }

    private static boolean isReceived(JSONObject order) {
        return "5".equals(order.optString("status")) || "6".equals(order.optString("status"));
    }

    private static boolean isCommented(JSONObject item) {
        return COMMENTED.equals(item.optString("is_comment"));
    }
}
