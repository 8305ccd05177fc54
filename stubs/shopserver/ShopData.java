// Stand-in for the shop's backend server: its in-memory state, seeded from stubs/shopserver/catalog.json.
package shopserver;

import com.shop.store.utils.OrderUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ShopData {

    /*
     * The state is the catalogue's root object; each area keeps its records in an array of it. Shared records:
     * "users": {userid, name, telephone, password (as the app sends it), qq, timg}
     *          (+ uniqueid, regway for an account made by a WeChat/QQ sign-in); "sms_codes": {phone: last code sent}
     * "addresses": {id, uid, name, telphone, province, city, county, address, cardid, type ("1" = default), sendtag}
     * "orders": {orderid, oid (order number), userid, ctime, paytime, status, paytype, price, couponsprice, postage,
     *            orderprice, con_name, con_mobilephone, con_cardid, con_address, remark, kdorder, kdtype, is_group,
     *            group_id, redpack_id, redpack_money, stampid, is_commentOrder, is_commentgoods,
     *            orderitem: [{num, price, goodsid, skuid, goodsname, picurl, sell_type, cityid, ori_img, ori_name, cess,
     *            is_comment}]}
     * Order status codes: 0 待付款, 1 关检中, 2/12 报关中, 3/4 待发货, 5 待收货, 6 已完成, 7 已取消, 9 报关失败, 10/11 已退款.
     */
    public final JSONObject root;

    private ShopData(JSONObject root) {
        this.root = root;
    }

    static ShopData load() throws IOException {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs", "shopserver", "catalog.json"));
            ShopData data = new ShopData(new JSONObject(new String(bytes, "UTF-8")));
            for (JSONObject user : data.list("users")) {
                // accounts keep the password as the app sends it
                user.put("password", OrderUtils.encryptPassword(user.getString("password_plain")));
            }
            return data;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public JSONArray array(String name) {
        return root.optJSONArray(name);
    }

    public List<JSONObject> list(String name) {
        return objects(array(name));
    }

    public static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    /** The first object in the named array whose field equals value (compared as strings), or null. */
    public JSONObject find(String name, String field, String value) {
        for (JSONObject item : list(name)) {
            if (item.optString(field).equals(value)) {
                return item;
            }
        }
        return null;
    }

    public JSONObject goods(String id) {
        return find("goods", "id", id);
    }

    /** The gift packs of every scene. */
    List<JSONObject> packs() {
        List<JSONObject> packs = new ArrayList<>();
        for (JSONObject scene : list("gift_scenes")) {
            packs.addAll(objects(scene.optJSONArray("packs")));
        }
        return packs;
    }

    /** The gift pack whose goodsid_pack is id, or null. */
    JSONObject pack(String id) {
        for (JSONObject pack : packs()) {
            if (pack.optString("goodsid_pack").equals(id)) {
                return pack;
            }
        }
        return null;
    }

    /** The goods, or else the gift pack in the shape of goods: one SKU, the pack's skuid, price and stock (num). */
    JSONObject goodsOrPack(String id) throws JSONException {
        JSONObject goods = goods(id);
        JSONObject pack = goods == null ? pack(id) : null;
        if (pack == null) {
            return goods;
        }
        JSONObject sku = new JSONObject().put("id", pack.getString("skuid")).put("price", pack.getString("price"))
                .put("stock", Integer.parseInt(pack.getString("num")));
        return new JSONObject(pack, new String[]{"goodsname", "picurl", "cess", "cityid", "ship_type", "max_buy"})
                .put("id", id).put("img", "").put("name", "").put("skus", new JSONArray().put(sku));
    }

    /** Page pageNum (from 1; 0 or less reads as 1) of showRow items. */
    public static JSONArray page(List<JSONObject> items, int pageNum, int showRow) {
        JSONArray page = new JSONArray();
        int from = (Math.max(pageNum, 1) - 1) * showRow;
        for (int i = from; i < items.size() && i < from + showRow; i++) {
            page.put(items.get(i));
        }
        return page;
    }
}
