// Stand-in for the shop's backend server: wallet counts, coupons and exchange codes, red packs, stamps and favourites.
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

class WalletApi implements ShopServer.Api {

    /*
     * Records kept in ShopData:
     * "coupons": {coupon_id, userid, title, money, use_condition, use_start, use_end (seconds), status ("1" = used)}
     * "coupon_codes": {code, title, money, use_condition, days (valid from the exchange), used_by (userid, "" = free)}
     * "redpacks": {redpack_id, userid, money, days_ago, used ("1")}; "stamps": {redpack_id, userid, stamp_money,
     *             days_ago, used}. Both are valid 30 days from ctime, set at start to days_ago days before now.
     * "favorites": {userid, id (goods id), goodsname, picurl, price, skuid, isshelf}
     */
    private static final long DAY = 86400;
    private static final long VALID_DAYS = 30;

    private final ShopData data;

    WalletApi(ShopData data) {
        this.data = data;
        long now = ShopData.now();
        try {
            for (String name : new String[]{"redpacks", "stamps"}) {
                for (JSONObject item : data.list(name)) {
                    item.put("ctime", String.valueOf(now - item.getLong("days_ago") * DAY));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        String userId = params.get("userid");
        switch (ca) {
            case "user/validcouponcount":
                return ok(new JSONObject().put("money", "0.00")
                        .put("coupon", coupons(userId, 1, 0).size())
                        .put("redpack", packs("redpacks", userId, 1).size())
                        .put("stamp", packs("stamps", userId, 1).size()));
            case "user/get_coupon":
                return list(coupons(userId, intParam(params, "type", 1), parse(params.get("orderprice"))), "暂无优惠券");
            case "user/exchange_coupon":
                return exchange(userId, params.get("coupon_code"));
            case "coupon/my_redpack":
                return list(packs("redpacks", userId, intParam(params, "type", 1)), "暂无红包");
            case "coupon/mystamp":
                return list(packs("stamps", userId, intParam(params, "type", 1)), "暂无邮票");
            case "goods/get_favorite":
                return favorites(userId, intParam(params, "page_num", 1), intParam(params, "show_row", 10));
            case "goods/del_favorite":
                return deleteFavorite(userId, params.get("goodsid"));
            default:
                return null;
        }
    }

    private static String list(List<JSONObject> items, String emptyMsg) throws JSONException {
        if (items.isEmpty()) {
            return fail(emptyMsg);
        }
        return ok(new JSONObject().put("list", new JSONArray(items)));
    }

    /** type 1: unused and not expired, at least worth orderPrice's condition when one is given; type 2: unused, expired. */
    private List<JSONObject> coupons(String userId, int type, double orderPrice) {
        long now = ShopData.now();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : data.list("coupons")) {
            if (!c.optString("userid").equals(userId) || "1".equals(c.optString("status"))) {
                continue;
            }
            boolean expired = c.optLong("use_end") <= now;
            if (type == 2 ? expired : !expired && (orderPrice <= 0 || parse(c.optString("use_condition")) <= orderPrice)) {
                found.add(c);
            }
        }
        return found;
    }

    private String exchange(String userId, String code) throws JSONException {
        JSONObject entry = data.find("coupon_codes", "code", code == null ? "" : code.trim());
        if (entry == null) {
            return fail("兑换码不存在");
        }
        if (!entry.optString("used_by").isEmpty()) {
            return fail("该兑换码已被使用");
        }
        entry.put("used_by", userId);
        long now = ShopData.now();
        data.array("coupons").put(new JSONObject()
                .put("coupon_id", String.valueOf(data.array("coupons").length() + 1)).put("userid", userId)
                .put("title", entry.getString("title")).put("money", entry.getString("money"))
                .put("use_condition", entry.getString("use_condition")).put("use_start", String.valueOf(now))
                .put("use_end", String.valueOf(now + entry.getLong("days") * DAY)).put("status", "0"));
        return ok("兑换成功");
    }

    /** type 1: usable, 2: used, 3: expired. */
    private List<JSONObject> packs(String name, String userId, int type) {
        long now = ShopData.now();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : data.list(name)) {
            if (!item.optString("userid").equals(userId)) {
                continue;
            }
            int state = "1".equals(item.optString("used")) ? 2
                    : item.optLong("ctime") + VALID_DAYS * DAY <= now ? 3 : 1;
            if (state == type) {
                found.add(item);
            }
        }
        return found;
    }

    private String favorites(String userId, int pageNum, int showRow) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject f : data.list("favorites")) {
            if (f.optString("userid").equals(userId)) {
                found.add(f);
            }
        }
        return ok(new JSONObject().put("count", String.valueOf(found.size()))
                .put("page_num", String.valueOf(Math.max(pageNum, 1))).put("show_row", String.valueOf(showRow))
                .put("list", ShopData.page(found, pageNum, showRow)));
    }

    private String deleteFavorite(String userId, String goodsId) {
        JSONArray favorites = data.array("favorites");
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject favorite = favorites.optJSONObject(i);
            if (favorite.optString("userid").equals(userId) && favorite.optString("id").equals(goodsId)) {
                favorites.remove(i);
                return ok("删除成功");
            }
        }
        return fail("该商品不在收藏中");
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (Exception e) {
            return 0;
        }
    }
}
