/*
 * Receives WeChat login and share results and drives login as a chain of requests. The
 * authorization code is exchanged for a token (TokenCallback), then the profile
 * (UserInfoCallback), then a registration check (RegisterCheckCallback). After that come the
 * server time and save (LoginCallback) and the invite code (InviteCodeCallback), which notifies
 * the login listeners and finishes the activity. Each callback writes to or calls back through
 * this activity's package-private fields and methods, so the profile fields are filled before the
 * registration check reads them.
 */
package com.dornerex.store.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.callback.Finishable;
import com.dornerex.store.base.callback.Resettable;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.base.request.StringApiRequest;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.request.PassthroughParser;
import com.dornerex.store.dao.request.UserInfoRequest;
import com.shop.store.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    /**
     * Static and public, so they outlive any single instance; this class only iterates them.
     */
    public static List<Finishable> loginListeners = new ArrayList<>();
    public static List<Resettable> shareListeners = new ArrayList<>();

    /**
     * Compared with BaseResp.getType() to tell an auth response from a share response.
     */
    private static final int TYPE_AUTH = 1;
    private static final int TYPE_SHARE = 2;

    String unionId;
    /**
     * The profile fields default to empty strings, so the bind screen's extras are non-null even
     * if they are never filled; unionId has no default.
     */
    String nickname = "";
    String headImgUrl = "";
    String accessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent delivers the WeChat result to this instance's onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Error codes other than the three cases below match no case, so they show no toast and
        // leave the activity open.
        switch (baseResp.errCode) {
            // Denied and cancelled both show a failure toast chosen by response type, then close
            // the activity.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (TYPE_SHARE == baseResp.getType()) {
                    ToastUtils.showShortToast("分享失败");
                } else {
                    ToastUtils.showShortToast("登录失败");
                }
                this.finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case TYPE_AUTH:
                        //用户换取access_token的code，仅在ErrCode为0时有效
                        String code = ((SendAuth.Resp) baseResp).code;
                        // Exchanging the code starts the asynchronous login chain; the activity
                        // stays open until InviteCodeCallback finishes it.
                        requestAccessToken(code);
                        // Share listeners are reset right after the token request is sent, without
                        // waiting for the login result.
                        notifyShareListeners();
                        break;
                    case TYPE_SHARE:
                        ToastUtils.showShortToast("分享成功");
                        finish();
                        break;
                }
                break;
        }
    }

    private void requestAccessToken(String code) {
        RequestTask task = new RequestTask(Request.Method.GET, false);
        // GET to WeChat's OAuth token endpoint with the app id, secret, code and grant type as
        // query parameters.
        task.setUrl(ApiConfig.WX_API_HOST + "sns/oauth2/access_token");
        task.setParams(new HashMap());
        task.getParams().put("appid", "YOUR_WECHAT_APP_ID");
        task.getParams().put("secret", "YOUR_WECHAT_APP_SECRET");
        task.getParams().put("code", code);
        task.getParams().put("grant_type", "authorization_code");

        // TokenCallback parses the reply and calls fetchUserInfo.
        new StringApiRequest(new TokenCallback(this)).execute(task);
    }

    final void fetchUserInfo(String openid, String accessToken) {
        RequestTask task = new RequestTask(Request.Method.GET, false);
        task.setUrl(ApiConfig.WX_API_HOST + "sns/userinfo");
        task.setParams(new HashMap());
        task.getParams().put("access_token", accessToken);
        task.getParams().put("openid", openid);
        Map<String, String> header = new HashMap<>();
        header.put("Charset", "UTF-8");
        task.setHeaders(header);

        // The profile request adds a UTF-8 Charset header; the reply goes to UserInfoCallback,
        // which calls checkRegistered.
        new StringApiRequest(new UserInfoCallback(this)).execute(task);
    }

    final void checkRegistered(String unionId) {
        // POST to the app server by path. Unlike the two WeChat calls above, the second
        // RequestTask argument is true here.
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=user&a=thr_is_register");
        task.setParams(new HashMap());
        task.getParams().put("uniqueid", unionId);

        // UserInfoRequest is attached to this activity and hands a User, or error text, to
        // RegisterCheckCallback.
        new UserInfoRequest(new RegisterCheckCallback(this, unionId)).attach(this).execute(task);
    }

    final void fetchInviteCode(String userId) {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=user&a=get_invite_code");
        task.setParams(new HashMap());
        task.getParams().put("userid", userId);

        // InviteCodeCallback receives the reply as a String and parses the code field itself.
        new PassthroughParser(new InviteCodeCallback(this)).execute(task);
    }

    final void notifyLoginListeners() {
        // The size is read once before the loop, so any listener added during notification is not
        // called this time.
        for (int i = 0, size = loginListeners.size(); i < size; i++) {
            loginListeners.get(i).finish();
        }
    }

    private void notifyShareListeners() {
        // Unlike notifyLoginListeners, the size is re-read on each pass.
        for (int i = 0; i < shareListeners.size(); i++) {
            shareListeners.get(i).reset();
        }
    }
}
