/*
 * First registration screen: collects a phone number and enables the code button once the field
 * has text. When a code countdown starts, it passes the phone and code to RegNextAty and closes
 * itself. If the user chooses to log in instead, it returns the typed phone to LoginAty. The code
 * button gets this activity as its listener; the activity supplies the phone in onBeforeSend and
 * receives the code in onCountdownStarted.
 */
package com.dornerex.store.aty.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dornerex.store.R;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.DateUtils;
import com.dornerex.store.view.custom.I13YHCodeButton;
import com.dornerex.store.view.custom.I13YHEditText;

public class RegAty extends BaseLoginAty implements I13YHCodeButton.OnCodeListener
{

    /**
     * Package-visible so RegPhoneTextWatcher can toggle it.
     */
    I13YHCodeButton codeButton;
    private I13YHEditText phoneEdit;//输入的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register);
    }

    @Override
    public void configureTitle()
    {
        super.configureTitle();
        getTitleBar().setTitleText(R.string.string_register_text);
    }

    @Override
    public void initViews()
    {
        codeButton = (I13YHCodeButton) findViewById(R.id.i13btn_register_get_code);
        codeButton.setOnMustNeedListener(this);
        codeButton.setText("获取手机验证码");
        // Disabled until the phone field has text.
        codeButton.setEnabled(false);
        findViewById(R.id.btn_login_go_to_login).setOnClickListener(this);

        phoneEdit = (I13YHEditText) findViewById(R.id.i13et_reg_phone);
        // In debug builds the phone is prefilled and the button enabled directly, because the
        // watcher is attached only afterwards and would not see this text.
        if (AppLog.debug)
        {
            phoneEdit.setText4Et("13800000000");
            codeButton.setEnabled(true);
        }
        phoneEdit.setTextWatcher4Et(new RegPhoneTextWatcher(this));
        // Set after the watcher is attached, so a phone handed over from the login screen also
        // enables the code button.
        String phone = getIntent().getStringExtra("com.dornerex.storeEXTRA_Login_PHONE");
        if (!TextUtils.isEmpty(phone))
        {
            phoneEdit.setText4Et(phone);
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btn_login_go_to_login:
                Intent intent = new Intent();
                intent.putExtra("com.dornerex.storeEXTRA_Login_PHONE", phoneEdit.getTextString());
                // The same extra key carries the typed phone back, so the login screen can prefill
                // it.
                setResult(LoginAty.RESULT_REGISTER, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBeforeSend()
    {
        String phone = phoneEdit.getTextString();
        // An invalid number is passed as an empty string rather than as the raw text.
        codeButton.setPhoneStr(DateUtils.isValidPhone(phone) ? phone : "");
    }

    @Override
    public void onCountdownStarted(String code)
    {
        Bundle bundle = new Bundle();
        bundle.putString(RegNextAty.PHONE_NUM_KEY, phoneEdit.getTextString());
        bundle.putString(RegNextAty.CODE_KEY, code);
        // The finish that follows removes this screen from the back stack, so going back from
        // RegNextAty does not return here.
        openActivityWithBundle(RegNextAty.class, bundle);
        finish();
    }
}
