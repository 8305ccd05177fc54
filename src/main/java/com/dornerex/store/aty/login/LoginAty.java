/*
 * The login screen offers phone-and-password login and links to registration and password
 * recovery. It also offers WeChat and QQ sign-in. Phone login shows a loading dialog and posts the
 * encrypted password, and LoginCallback handles the reply. A QQ success asks the server whether
 * that openid is registered, and QqRegisterCheckCallback then logs in or opens binding. The
 * activity joins WXEntryActivity.loginListeners in initViews and leaves it in onDestroy, so WeChat
 * results can reach it while it lives.
 */
package com.dornerex.store.aty.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.callback.Finishable;
import com.dornerex.store.base.callback.ModelListener;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.ItemParser;
import com.dornerex.store.dao.request.PassthroughParser;
import com.dornerex.store.dao.request.UserInfoRequest;
import com.dornerex.store.model.User;
import com.dornerex.store.view.custom.I13YHEditText;
import com.dornerex.store.view.dialog.RoundDialogFragment;
import com.dornerex.store.wxapi.WXEntryActivity;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.QqLoginHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginAty extends BaseLoginAty implements QqLoginHelper.QqLoginCallback, Finishable {

    /**
     * This one key is used both ways: to hand the typed phone to RegAty, and to read the
     * registered phone back in onActivityResult.
     */
    public static final String EXTRA_LOGIN_PHONE = "com.dornerex.storeEXTRA_Login_PHONE";
    private static final int REQUEST_REGISTER = 1;
    /**
     * RegAty must return this exact result code for the phone to be copied back; any other result
     * code is ignored.
     */
    static final int RESULT_REGISTER = 293;

    /**
     * This list is static, so it is shared by every instance and outlives any single activity.
     * Whoever adds a listener must also remove it.
     */
    public static List<ModelListener> loginListeners = new ArrayList<>();

    /**
     * A new dialog is stored on each phone login, so this field refers only to the most recent
     * one.
     */
    RoundDialogFragment loadingDialog;
    boolean phoneEmpty = true, passwordEmpty = true;
    Button loginButton;
    private I13YHEditText phoneEdit, passwordEdit;

    /**
     * Each listener receives the same User in list order. The loop is a for-each over an
     * ArrayList, so a listener must not add or remove entries during the call, or a
     * ConcurrentModificationException follows.
     */
    public static void notifyLoginListeners(User user) {
        for (ModelListener listener : loginListeners) {
            listener.onItemLoaded(user);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitleText("登录");
    }

    @Override
    public void initViews() {
        phoneEdit = (I13YHEditText) findViewById(R.id.i13et_login_phone);
        phoneEdit.setTextWatcher4Et(new LoginPhoneTextWatcher(this));
        passwordEdit = (I13YHEditText) findViewById(R.id.i13et_login_pw);
        passwordEdit.setTextWatcher4Et(new LoginPasswordTextWatcher(this));

        loginButton = (Button) findViewById(R.id.btn_login);
        // The button starts disabled while both fields are empty.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_pw).setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);

        // Registering here must be paired with the removal in onDestroy; otherwise the static list
        // keeps a reference to a destroyed activity.
        WXEntryActivity.loginListeners.add(this);
    }

    @Override
    protected void onDestroy() {
        WXEntryActivity.loginListeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Raw field text goes straight to login. This method does no checks of its own,
                // and the password is encrypted only when the request is built.
                login(phoneEdit.getTextString(), passwordEdit.getTextString());
                break;
            case R.id.tv_login_register:
                Intent intent = new Intent(this, RegAty.class);
                intent.putExtra(EXTRA_LOGIN_PHONE, phoneEdit.getTextString());
                // The phone already typed here pre-fills the registration form. The result comes
                // back through onActivityResult with REQUEST_REGISTER.
                startActivityForResult(intent, REQUEST_REGISTER);
                break;
            case R.id.tv_login_forget_pw:
                openActivity(FindPwAty.class);
                break;
            case R.id.tv_login_wechat:
                // This creates the WeChat API handle and registers the app id with it, then sends
                // an auth request with the snsapi_userinfo scope and a fixed state value.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "dornerex_login";
                wxApi.sendReq(req);
                break;
            case R.id.tv_login_qq:
                // A successful QQ login calls back into onLoginSuccess on this activity.
                new QqLoginHelper(this, "YOUR_QQ_APP_ID").setLoginCallback(this).login();
                break;
        }
    }

    private void login(String phone, String password) {
        // The dialog is shown before the request is built, so it covers the whole network round
        // trip.
        loadingDialog = new RoundDialogFragment();
        loadingDialog.show(getFragmentManager(), "RoundDialog");

        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=login");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("phone", phone);
        request.getParams().put("password", OrderUtils.encryptPassword(password));
        // The server reply is parsed as a single item and handed to LoginCallback bound to this
        // activity.
        new ItemParser(new LoginCallback(this)).execute(request);
    }

    @Override
    public void onLoginSuccess(String openid, String nickname, String avatarUrl) {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=thr_is_register");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("uniqueid", openid);
        new UserInfoRequest(new QqRegisterCheckCallback(this, openid, nickname, avatarUrl)).attach(this)
                .execute(request);
    }

    /**
     * QqRegisterCheckCallback calls this after a successful third-party login. The reply reaches
     * InviteCodeCallback, which holds the same User.
     */
    final void fetchInviteCode(User user) {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=get_invite_code");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("userid", user.getUserId());
        new PassthroughParser(new InviteCodeCallback(user)).execute(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RegAty's result code must match before the returned phone is
        // written into the phone field.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_REGISTER) {
            phoneEdit.setText4Et(data.getStringExtra(EXTRA_LOGIN_PHONE));
        }
    }
}
