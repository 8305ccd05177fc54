// Stand-in for the shop's backend server: each user's shipping addresses and the province/city/county regions.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

class AddressApi implements ShopServer.Api {

    private static final String[] FIELDS = {"name", "province", "city", "county", "address", "cardid"};

    private final ShopData data;

    AddressApi(ShopData data) {
        this.data = data;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        switch (ca) {
            case "user/all_address":
                return ok(addressesOf(params.get("userid")));
            case "user/update_address":
                return update(params);
            case "user/set_default_address":
                return setDefault(params.get("userid"), params.get("address_id"));
            case "user/del_address":
                return delete(params.get("userid"), params.get("address_id"));
            case "goods/get_shipadd_pid":
                return regions(params.get("pid"));
            default:
                return null;
        }
    }

    private JSONArray addressesOf(String userId) {
        JSONArray list = new JSONArray();
        for (JSONObject address : data.list("addresses")) {
            if (address.optString("uid").equals(userId)) {
                list.put(address);
            }
        }
        return list;
    }

    private JSONObject addressOf(String userId, String addressId) {
        JSONObject address = data.find("addresses", "id", addressId);
        return address != null && address.optString("uid").equals(userId) ? address : null;
    }

    /** Adds an address when address_id is empty or 0, else edits that address of the user. */
    private String update(Map<String, String> params) throws JSONException {
        String userId = params.get("userid");
        String addressId = params.get("address_id");
        JSONObject address;
        if (addressId == null || addressId.isEmpty() || "0".equals(addressId)) {
            int max = 0;
            for (JSONObject a : data.list("addresses")) {
                max = Math.max(max, a.optInt("id"));
            }
            address = new JSONObject().put("id", String.valueOf(max + 1)).put("uid", userId)
                    .put("type", "0").put("sendtag", "1");
            data.array("addresses").put(address);
        } else {
            address = addressOf(userId, addressId);
            if (address == null) {
                return fail("地址不存在");
            }
        }
        for (String field : FIELDS) {
            address.put(field, params.get(field));
        }
        address.put("telphone", params.get("telephone"));
        return ok(address.getString("id"));
    }

    private String setDefault(String userId, String addressId) throws JSONException {
        if (addressOf(userId, addressId) == null) {
            return fail("地址不存在");
        }
        for (JSONObject address : data.list("addresses")) {
            if (address.optString("uid").equals(userId)) {
                address.put("type", address.optString("id").equals(addressId) ? "1" : "0");
            }
        }
        return ok("");
    }

    private String delete(String userId, String addressId) {
        JSONArray addresses = data.array("addresses");
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject address = addresses.optJSONObject(i);
            if (address.optString("id").equals(addressId) && address.optString("uid").equals(userId)) {
                addresses.remove(i);
                return ok("");
            }
        }
        return fail("地址不存在");
    }

    /** The regions whose parent is pid: provinces for 0, else the cities or counties under it. */
    private String regions(String pid) {
        JSONArray list = new JSONArray();
        for (JSONObject region : data.list("regions")) {
            if (region.optString("pid").equals(pid)) {
                list.put(region);
            }
        }
        return ok(list);
    }
}
