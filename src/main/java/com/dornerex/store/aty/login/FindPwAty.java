/*
 * A two-step password reset starts here, collecting a phone number, an SMS code and a new
 * password. Each input gets its own text watcher built with this activity, and the submit button
 * starts disabled. Before the code button sends, onBeforeSend gives it the phone number. When its
 * countdown starts, onCountdownStarted stores the code it reports. On submit the password length,
 * the typed code and the button's validity flag are checked in turn. Only when all pass are phone,
 * password and code handed in a Bundle to ForgetPasswordNextActivity, and this screen closes.
 */
package com.dornerex.store.aty.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dornerex.store.R;
import com.dornerex.store.view.custom.I13YHCodeButton;
import com.dornerex.store.view.custom.I13YHEditText;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.ToastUtils;

/**
 * 找回密码：手机号、短信验证码、新密码
 */
public class FindPwAty extends BaseLoginAty implements I13YHCodeButton.OnCodeListener
{

    /**
     * All three flags start true, matching the three empty fields at creation.
     */
    boolean codeEmpty = true, phoneEmpty = true, passwordEmpty = true;
    Button submitButton;

    private I13YHEditText phoneEdit, passwordEdit;
    private EditText codeEdit;
    private I13YHCodeButton codeButton;
    /**
     * This stays null until the code button reports a started countdown. A submit before any code
     * was sent therefore always fails the match below, because TextUtils.equals(null, "1234") is
     * false.
     */
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_find_pw);
    }

    @Override
    public void configureTitle()
    {
        super.configureTitle();
        getTitleBar().setTitleText("找回密码");
    }

    @Override
    public void initViews()
    {
        phoneEdit = (I13YHEditText) findViewById(R.id.i13et_find_phone);
        phoneEdit.setTextWatcher4Et(new FindPhoneTextWatcher(this));
        passwordEdit = (I13YHEditText) findViewById(R.id.i13et_find_pw);
        passwordEdit.setTextWatcher4Et(new FindPasswordTextWatcher(this));
        codeEdit = (EditText) findViewById(R.id.et_find_code);
        codeEdit.addTextChangedListener(new FindCodeTextWatcher(this));

        codeButton = (I13YHCodeButton) findViewById(R.id.i13cbtn_find_get_code);
        codeButton.setOnMustNeedListener(this);
        // This puts the shared code button in password-change mode, as opposed to its registration
        // use.
        codeButton.setIsChangePw(true);
        // This is the countdown length handed to the code button, so the user waits this long
        // before asking for another code.
        codeButton.setTime(60);

        submitButton = (Button) findViewById(R.id.btn_find_submit);
        // The button starts disabled while every field is empty.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.getId() == R.id.btn_find_submit)
        {
            String password = passwordEdit.getTextString();
            // A password outside the 6 to 12 length range makes the click do nothing at all, with
            // no message.
            if (DateUtils.isLengthInRange(password, 6, 12))
            {
                // The typed code is trimmed before comparison, so "1234 " matches a stored "1234".
                // A mismatch only shows a toast.
                if (!TextUtils.equals(verifyCode, codeEdit.getText().toString().trim()))
                {
                    ToastUtils.showRes(R.string.errcode_register_code_is_error);
                } else if (codeButton.getCodeIsValid())
                {
                    Bundle bundle = new Bundle();
                    bundle.putString(ForgetPasswordNextActivity.PHONE_NUM_KEY, phoneEdit.getTextString());
                    bundle.putString(ForgetPasswordNextActivity.PASSWORD_KEY, password);
                    bundle.putString(ForgetPasswordNextActivity.CODE_KEY, codeEdit.getText().toString().trim());
                    openActivityWithBundle(ForgetPasswordNextActivity.class, bundle);
                    // Finishing here means Back on the next screen skips this form rather than
                    // returning to it.
                    finish();
                }
            }
        }
    }

    @Override
    public void onBeforeSend()
    {
        String phone = phoneEdit.getTextString();
        // An invalid phone is replaced with an empty string, so the button never receives a
        // malformed number to send to.
        codeButton.setPhoneStr(DateUtils.isValidPhone(phone) ? phone : "");
    }

    @Override
    public void onCountdownStarted(String code)
    {
        // This keeps the code reported by the button for the equality check in onClick.
        verifyCode = code;
    }
}
