/*
 * This is the second step of the password reset. It reads the phone, password and code that
 * FindPwAty put into the intent, and asks the user to type the password again. Only when both
 * entries match exactly is a POST sent to the find_password action. That request carries the
 * phone, the encrypted password and the verification code, and ForgetPwResultCallback handles the
 * reply.
 */
package com.dornerex.store.aty.login;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.ForwardStringParser;
import com.dornerex.store.view.custom.I13YHEditText;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.ToastUtils;

import java.util.HashMap;

/**
 * 找回密码：确认新密码并提交
 */
public class ForgetPasswordNextActivity extends BaseLoginAty
{

    /**
     * These three keys are shared with FindPwAty, which writes the Bundle that initData reads;
     * changing one side alone breaks the hand-off.
     */
    public static final String PHONE_NUM_KEY = "phone_num";
    public static final String PASSWORD_KEY = "password";
    public static final String CODE_KEY = "code";

    private I13YHEditText confirmEdit;
    private String phone, password, code;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_forget_password_next);
    }

    @Override
    public void initData()
    {
        // All three values come from the launching intent, so they are fixed for the life of this
        // screen.
        phone = getIntent().getStringExtra(PHONE_NUM_KEY);
        password = getIntent().getStringExtra(PASSWORD_KEY);
        code = getIntent().getStringExtra(CODE_KEY);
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
        confirmEdit = (I13YHEditText) findViewById(R.id.i13et_forget_pw_confirm);
        findViewById(R.id.btn_forget_pw_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.getId() == R.id.btn_forget_pw_submit)
        {
            // This comparison is exact, with no trimming, so "abc123" and "abc123 " count as
            // different. A mismatch returns before any request is built.
            if (!password.equals(confirmEdit.getTextString()))
            {
                ToastUtils.show("两次输入的密码不一致");
                return;
            }
            RequestTask request = new RequestTask(Request.Method.POST, true);
            request.setPath("c=user&a=find_password");
            request.setParams(new HashMap<String, String>());
            request.getParams().put("phone", phone);
            // The password is passed through OrderUtils.encryptPassword, the same step LoginAty
            // uses before posting a password.
            request.getParams().put("password", OrderUtils.encryptPassword(password));
            request.getParams().put("verify", code);
            // The reply goes to ForgetPwResultCallback, created with this activity, and the parser
            // is attached to this activity before executing.
            new ForwardStringParser(new ForgetPwResultCallback(this)).attach(this).execute(request);
        }
    }
}
