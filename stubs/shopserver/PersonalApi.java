// Stand-in for the shop's backend server: the "me" page's order counts, member info and its changes, the app's latest version with its download, and the about-us page.
package shopserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

class PersonalApi implements ShopServer.Api {

    /*
     * "app_version": {client_version (compared with the app's versionCode), client_version_name, client_apk (a path on
     * this server, answered with the host in front; the file itself is a small stand-in body)}.
     * An avatar upload (update_member timg, Base64) gets a new path under uploads/avatar/.
     */
    private final ShopData data;
    private final String host;

    PersonalApi(ShopData data, String host) {
        this.data = data;
        this.host = host;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        JSONObject version = data.root.getJSONObject("app_version");
        if (ca.equals(version.getString("client_apk"))) {
            return "stand-in apk " + version.getString("client_version_name");
        }
        switch (ca) {
            case "user/get_member_info":
                return memberInfo(params.get("userid"));
            case "user/update_member":
                return updateMember(params);
            case "index/get_phone_version":
                return ok(new JSONObject(version.toString()).put("client_apk", host + version.getString("client_apk")));
            case "user/about_us":
                return ok("about_us.html");
            case "about_us.html":
                return "<html><body><div id=\"about\" style=\"display:none\">关于我们：进口好货，正品直邮。</div>"
                        + "<script>function shows(){document.getElementById('about').style.display='block';}</script>"
                        + "</body></html>";
            default:
                return null;
        }
    }

    private String memberInfo(String userId) throws JSONException {
        JSONObject user = data.find("users", "userid", userId);
        if (user == null) {
            return fail("用户不存在");
        }
        return ok(new JSONObject().put("id", userId).put("name", user.optString("name"))
                .put("telephone", user.optString("telephone")).put("qq", user.optString("qq"))
                .put("timg", user.optString("timg")));
    }

    /** Changes the one field sent: name, qq or timg. */
    private String updateMember(Map<String, String> params) throws JSONException {
        JSONObject user = data.find("users", "userid", params.get("userid"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (params.containsKey("name")) {
            if (params.get("name").trim().isEmpty()) {
                return fail("昵称不能为空");
            }
            user.put("name", params.get("name"));
        }
        if (params.containsKey("qq")) {
            user.put("qq", params.get("qq"));
        }
        if (params.containsKey("timg")) {
            user.put("timg", "uploads/avatar/" + user.getString("userid") + "_" + System.nanoTime() + ".png");
        }
        return ok("修改成功");
    }
}
