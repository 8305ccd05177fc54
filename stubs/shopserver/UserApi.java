// Stand-in for the shop's backend server: accounts (phone check, SMS codes, register, login, password reset), third-party sign-in and binding, server time, and WeChat's web API for sign-in.
// Register, password reset and binding take only the SMS code last sent to the phone.
package shopserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;

class UserApi implements ShopServer.Api {

    private static final String WX_UNIONID = "wx-unionid-1";

    private final ShopData data;
    private final Random random = new Random();

    UserApi(ShopData data) {
        this.data = data;
    }

    @Override
    public String answer(String ca, Map<String, String> params) throws JSONException {
        switch (ca) {
            case "index/get_time":
                return ok(String.valueOf(ShopData.now()));
            case "user/check_phone":
                return byPhone(params.get("phone")) == null ? fail("找不到记录！") : ok("");
            case "index/sms_verify":
                return smsVerify(params.get("phone"), params.get("cid"));
            case "user/register":
                return register(params);
            case "user/login":
                return login(params.get("phone"), params.get("password"));
            case "user/find_password":
                return findPassword(params.get("phone"), params.get("password"), params.get("verify"));
            case "user/thr_is_register":
                return thirdIsRegistered(params.get("uniqueid"));
            case "user/thr_bind":
                return thirdBind(params);
            case "user/get_invite_code":
                return ok(new JSONObject().put("code", inviteCode(params.get("userid"))));
            case "user/protocol":
                return ok("protocol.html");
            case "protocol.html":
                return "<html><body><div id=\"protocol\" style=\"display:none\">用户协议：请遵守本商城的购物规则。</div>"
                        + "<script>function shows(){document.getElementById('protocol').style.display='block';}</script>"
                        + "</body></html>";
            // Answers the same token, openid and unionid whatever code or appid the request
            // carries; WeChat's own access_token endpoint checks the code and answers an object
            // with an errcode when the code is not valid.
            case "sns/oauth2/access_token":
                return new JSONObject().put("access_token", "wx-token-1").put("expires_in", 7200)
                        .put("refresh_token", "wx-refresh-1").put("openid", "wx-openid-1")
                        .put("scope", "snsapi_userinfo").put("unionid", WX_UNIONID).toString();
            // Gives one fixed profile for any access_token and openid, whereas WeChat's userinfo
            // endpoint refuses a token it did not issue and answers an object with an errcode.
            case "sns/userinfo":
                return new JSONObject().put("openid", "wx-openid-1").put("nickname", "微信用户").put("sex", 1)
                        .put("headimgurl", "http://wx.qlogo.cn/mmopen/stand-in/0").put("unionid", WX_UNIONID).toString();
            default:
                return null;
        }
    }

    private JSONObject byPhone(String phone) {
        return data.find("users", "telephone", phone);
    }

    /** cid 1 = register (the phone must be new), 2 = change password (the phone must be registered). */
    private String smsVerify(String phone, String cid) throws JSONException {
        boolean registered = byPhone(phone) != null;
        if ("2".equals(cid) && !registered) {
            return fail("该手机号未注册");
        }
        if (!"2".equals(cid) && registered) {
            return fail("该手机号已注册");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        JSONObject codes = data.root.optJSONObject("sms_codes");
        if (codes == null) {
            codes = new JSONObject();
            data.root.put("sms_codes", codes);
        }
        codes.put(phone, code);
        return ok(new JSONObject().put("verify", code));
    }

    /** Whether verify is the last SMS code sent to the phone. */
    private boolean codeSent(String phone, String verify) {
        JSONObject codes = data.root.optJSONObject("sms_codes");
        return codes != null && verify != null && verify.equals(codes.optString(phone, null));
    }

    private String register(Map<String, String> params) throws JSONException {
        if (byPhone(params.get("phone")) != null) {
            return fail("该手机号已注册");
        }
        if (!codeSent(params.get("phone"), params.get("verify"))) {
            return fail("验证码错误");
        }
        JSONObject user = addUser(params.get("phone"), params.get("password"), params.get("nickname"));
        if (params.get("timg") != null && !params.get("timg").isEmpty()) {
            user.put("timg", "uploads/avatar/" + user.getString("userid") + ".png");
        }
        return ok("注册成功");
    }

    private String login(String phone, String password) throws JSONException {
        JSONObject user = byPhone(phone);
        if (user == null || !user.getString("password").equals(password)) {
            return fail("登录失败");
        }
        return ok(new JSONObject().put("id", user.getString("userid")).put("name", user.getString("name"))
                .put("timg", user.optString("timg")).put("type", "1").put("title", "普通会员")
                .put("tgm", inviteCode(user.getString("userid"))));
    }

    private String findPassword(String phone, String password, String verify) throws JSONException {
        JSONObject user = byPhone(phone);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!codeSent(phone, verify)) {
            return fail("验证码错误");
        }
        user.put("password", password);
        return ok("密码修改成功");
    }

    private String thirdIsRegistered(String uniqueId) throws JSONException {
        JSONObject user = uniqueId == null || uniqueId.isEmpty() ? null : data.find("users", "uniqueid", uniqueId);
        if (user == null) {
            return fail("未注册过");
        }
        return ok(new JSONObject().put("info", new JSONObject().put("uid", user.getString("userid"))
                .put("name", user.getString("name")).put("timg", user.optString("timg"))));
    }

    /** Binds a WeChat (regway 2) or QQ (regway 1) sign-in to a new account on the given phone. */
    private String thirdBind(Map<String, String> params) throws JSONException {
        if (byPhone(params.get("phone")) != null) {
            return fail("该手机号已注册");
        }
        if (!codeSent(params.get("phone"), params.get("verify"))) {
            return fail("验证码错误");
        }
        JSONObject user = addUser(params.get("phone"), params.get("password"), params.get("nickname"));
        user.put("timg", params.containsKey("timg") ? params.get("timg") : "");
        user.put("uniqueid", params.get("uniqueid"));
        user.put("regway", params.get("regway"));
        return ok(new JSONObject().put("userid", user.getString("userid")).put("name", user.getString("name"))
                .put("timg", user.getString("timg")));
    }

    private JSONObject addUser(String phone, String password, String nickname) throws JSONException {
        int id = 0;
        for (JSONObject u : data.list("users")) {
            id = Math.max(id, u.getInt("userid"));
        }
        JSONObject user = new JSONObject().put("userid", String.valueOf(id + 1)).put("name", nickname)
                .put("telephone", phone).put("password", password).put("qq", "").put("timg", "");
        data.array("users").put(user);
        return user;
    }

    private static String inviteCode(String userId) {
        return String.valueOf(1000 + Integer.parseInt(userId));
    }
}
