// Stand-in for the shop's backend server: the orders lists and counts, one order's detail, cancel, confirm receipt, the share red pack, and the express lookup (ApiConfig.EXPRESS_URL) answered from the orders.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.intParam;
import static shopserver.ShopServer.ok;

class OrderApi implements ShopServer.Api {

    private static final long DAY = 24 * 3600;

    private final ShopData data;
    private final String host;

    OrderApi(ShopData data, String host) {
        this.data = data;
        this.host = host;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        switch (ca) {
            case "order/get_order2":
                return orderPage(params.get("userid"), params.get("status"), intParam(params, "page_num", 1), intParam(params, "show_row", 5));
            case "order/order_count":
                return orderCount(params.get("userid"));
            case "order/get_order_detail":
                return detail(order(params));
            case "order/cancel_order":
                return changeStatus(order(params), "0", "7", "订单当前状态不能取消");
            case "order/confirm_order":
                return receive(order(params));
            case "coupon/share_redpack":
                return shareRedPack(order(params));
            case "express/getkuaidismart":
                return express(params.get("nu") == null || params.get("nu").isEmpty() ? null : data.find("orders", "kdorder", params.get("nu")));
            default:
                return null;
        }
    }

    private List<JSONObject> ordersOf(String userId) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : data.list("orders")) {
            if (order.optString("userid").equals(userId)) {
                orders.add(order);
            }
        }
        Collections.sort(orders, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong("ctime"), a.optLong("ctime"));
            }
        });
        return orders;
    }

    /** The user's order named by orderid, or null. */
    private JSONObject order(Map<String, String> params) {
        JSONObject order = data.find("orders", "orderid", params.get("orderid") == null ? "" : params.get("orderid"));
        return order != null && order.optString("userid").equals(params.get("userid")) ? order : null;
    }

    /** status "-1" is every order, otherwise a comma list of status codes. */
    private String orderPage(String userId, String status, int pageNum, int showRow) throws JSONException {
        List<String> codes = Arrays.asList((status == null ? "-1" : status).split(","));
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : ordersOf(userId)) {
            if (codes.contains("-1") || codes.contains(order.optString("status"))) {
                orders.add(order);
            }
        }
        if (orders.isEmpty()) {
            return fail("暂无订单");
        }
        return new JSONObject().put("status", 0).put("msg", "success")
                .put("data", ShopData.page(orders, pageNum, showRow))
                .put("data2", new JSONObject().put("count", orders.size())).toString();
    }

    private String orderCount(String userId) throws JSONException {
        int unpay = 0, customs = 0, unship = 0, untake = 0, uncomment = 0;
        for (JSONObject order : ordersOf(userId)) {
            String status = order.optString("status");
            if ("0".equals(status)) {
                unpay++;
            } else if ("1".equals(status) || "2".equals(status) || "12".equals(status)) {
                customs++;
            } else if ("3".equals(status) || "4".equals(status)) {
                unship++;
            } else if ("5".equals(status)) {
                untake++;
            } else if ("6".equals(status) && "1".equals(order.optString("is_commentOrder"))) {
                uncomment++;
            }
        }
        return ok(new JSONObject().put("unpay", String.valueOf(unpay)).put("customs", String.valueOf(customs))
                .put("unship", String.valueOf(unship)).put("untake", String.valueOf(untake))
                .put("uncomment", String.valueOf(uncomment)));
    }

    private String detail(JSONObject order) throws JSONException {
        if (order == null) {
            return fail("订单不存在");
        }
        JSONArray log = new JSONArray();
        if (paid(order)) {
            log.put(new JSONObject().put("ctime", order.optString("paytime")).put("info", "订单已支付"));
        }
        log.put(new JSONObject().put("ctime", order.optString("ctime")).put("info", "订单已提交"));
        return ok(new JSONObject().put("order", order).put("orderitem", order.getJSONArray("orderitem")).put("orderlog", log));
    }

    private String changeStatus(JSONObject order, String from, String to, String refusal) throws JSONException {
        if (order == null) {
            return fail("订单不存在");
        }
        if (!from.equals(order.optString("status"))) {
            return fail(refusal);
        }
        order.put("status", to);
        return ok("success");
    }

    /** A received order waits for the comments on its goods (is_commentOrder "1"). */
    private String receive(JSONObject order) throws JSONException {
        if (order != null && "5".equals(order.optString("status"))) {
            order.put("is_commentOrder", "1");
        }
        return changeStatus(order, "5", "6", "订单当前状态不能确认收货");
    }

    private String shareRedPack(JSONObject order) throws JSONException {
        if (order == null || !paid(order)) {
            return fail("订单未支付，不能分享红包");
        }
        return ok(new JSONObject().put("info", new JSONObject()
                .put("url", host + "redpack/share.html?orderid=" + order.getString("orderid")).put("number", "10")));
    }

    /** The onebox express answer: the trace of the order's parcel, newest first, timed from its payment. */
    private String express(JSONObject order) throws JSONException {
        if (order == null || !paid(order)) {
            return new JSONObject().put("errcode", 1).put("errmsg", "暂无物流信息").toString();
        }
        long paid = order.optLong("paytime");
        String status = order.optString("status");
        JSONArray trace = new JSONArray();
        if ("6".equals(status)) {
            trace.put(step(paid + 3 * DAY, "已签收，签收人：本人，感谢使用"));
        }
        if ("5".equals(status) || "6".equals(status)) {
            trace.put(step(paid + 2 * DAY, "快件正在派送中，请保持电话畅通"));
        }
        trace.put(step(paid + DAY, "快件已到达转运中心"));
        trace.put(step(paid + 3600, "卖家已发货，快件已揽收"));
        return new JSONObject().put("errcode", 0).put("errmsg", "").put("data", new JSONObject()
                .put("nu", order.getString("kdorder")).put("com", order.optString("kdtype")).put("status", "1")
                .put("data", trace)).toString();
    }

    private static JSONObject step(long seconds, String context) throws JSONException {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
        return new JSONObject().put("time", time).put("context", context);
    }

    private static boolean paid(JSONObject order) {
        return order.optLong("paytime") > 0;
    }
}
