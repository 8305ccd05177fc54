// Stand-in for the QQ SDK's UserInfo (not served by any registry): answers the signed-in user's nickname and avatar addresses.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String avatar = "http://qzapp.qlogo.cn/qzapp/" + token.getAppId() + "/" + token.getOpenId();
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("nickname", "QQ用户");
            response.put("figureurl", avatar + "/30");
            response.put("figureurl_qq_2", avatar + "/100");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(response);
    }
}
