/*
 * Binds a third-party login, whose union id, nickname, registration way and avatar come from the
 * intent, to a phone number and password. initData starts LocalIpTask to get the client IP, and
 * the code button reports the sent code through onCountdownStarted. Submit checks the password
 * length, the typed code and the code's validity, then posts the binding with the encrypted
 * password. fetchInviteCode and notifyBindListeners are package-level steps, and
 * notifyBindListeners finishes every registered login screen.
 */
package com.dornerex.store.aty.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.PassthroughParser;
import com.dornerex.store.dao.request.UserInfoParser;
import com.dornerex.store.view.custom.I13YHCodeButton;
import com.dornerex.store.view.custom.I13YHEditText;
import com.dornerex.store.wxapi.WXEntryActivity;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方账号绑定手机号
 */
public class BindThirdAty extends BaseLoginAty implements I13YHCodeButton.OnCodeListener
{

    /**
     * Intent extra keys for the third-party account data.
     */
    public static final String UNIONID_KEY = "unionid";
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String NICK_NAME_KEY = "nick_name";
    public static final String REG_WAY_KEY = "reg_way";
    public static final String USER_IMG_KEY = "user_img";

    /**
     * All three start true, to match the empty inputs.
     */
    boolean codeEmpty = true, phoneEmpty = true, passwordEmpty = true;
    Button submitButton;
    EditText codeInput;
    /**
     * Null until a code is sent; TextUtils.equals(null, "") is false, so submitting before any
     * code always gives the code error.
     */
    String expectedCode;
    String lastPhone = "";
    /**
     * Empty until LocalIpTask fills it; sent as "ip".
     */
    String clientIp = "";

    private I13YHEditText phoneEdit, passwordEdit;
    private I13YHCodeButton codeButton;
    private String unionId, nickname, regWay, userImg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bind_third);
    }

    @Override
    public void initData()
    {
        unionId = getIntent().getStringExtra(UNIONID_KEY);
        nickname = getIntent().getStringExtra(NICK_NAME_KEY);
        regWay = getIntent().getStringExtra(REG_WAY_KEY);
        userImg = getIntent().getStringExtra(USER_IMG_KEY);
        new LocalIpTask(this).execute(new Void[0]);
    }

    @Override
    public void configureTitle()
    {
        super.configureTitle();
        getTitleBar().setTitleText("绑定手机号");
    }

    @Override
    public void initViews()
    {
        phoneEdit = (I13YHEditText) findViewById(R.id.i13et_bind_phone);
        phoneEdit.setTextWatcher4Et(new BindPhoneTextWatcher(this));
        passwordEdit = (I13YHEditText) findViewById(R.id.i13et_bind_pw);
        passwordEdit.setTextWatcher4Et(new BindPasswordTextWatcher(this));
        codeInput = (EditText) findViewById(R.id.et_bind_code);
        codeInput.addTextChangedListener(new BindCodeTextWatcher(this));

        codeButton = (I13YHCodeButton) findViewById(R.id.i13cbtn_bind_get_code);
        codeButton.setOnMustNeedListener(this);
        // The code button counts down for 60.
        codeButton.setTime(60);

        submitButton = (Button) findViewById(R.id.btn_bind_submit);
        // Submit starts disabled.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.getId() == R.id.btn_bind_submit)
        {
            String password = passwordEdit.getTextString();
            // A password outside 6 to 12 makes the click do nothing, with no message.
            if (DateUtils.isLengthInRange(password, 6, 12))
            {
                // The trimmed input must equal the code received from the code button.
                if (!TextUtils.equals(expectedCode, codeInput.getText().toString().trim()))
                {
                    ToastUtils.showRes(R.string.errcode_register_code_is_error);
                } else if (codeButton.getCodeIsValid())
                {
                    bind(phoneEdit.getTextString(), password);
                }
            }
        }
    }

    private void bind(String phone, String password)
    {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The password is encrypted by OrderUtils before sending, and the typed code goes along as
        // "verify".
        params.put("password", OrderUtils.encryptPassword(password));
        params.put("verify", codeInput.getText().toString().trim());
        params.put("uniqueid", unionId);
        params.put("nickname", nickname);
        params.put("timg", userImg);
        params.put("regway", regWay);
        params.put("ip", clientIp);

        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=thr_bind");
        request.setParams(params);
        new UserInfoParser(new BindUserCallback(this)).attach(this).execute(request);
    }

    final void fetchInviteCode(String userId)
    {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=user&a=get_invite_code");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("userid", userId);
        // Requests the invite code for the bound user id; BindResultCallback receives the reply.
        new PassthroughParser(new BindResultCallback(this)).execute(request);
    }

    final void notifyBindListeners()
    {
        // Calls finish on each registered login listener, in list order.
        for (int i = 0; i < WXEntryActivity.loginListeners.size(); i++)
        {
            WXEntryActivity.loginListeners.get(i).finish();
        }
    }

    @Override
    public void onBeforeSend()
    {
        String phone = phoneEdit.getTextString();
        // An invalid phone is passed on as an empty string.
        codeButton.setPhoneStr(DateUtils.isValidPhone(phone) ? phone : "");
    }

    @Override
    public void onCountdownStarted(String code)
    {
        // Keeps the code for the comparison on submit.
        expectedCode = code;
    }
}
