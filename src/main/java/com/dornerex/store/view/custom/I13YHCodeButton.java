/*
 * Button that requests an SMS verification code for a phone number and then locks itself for a
 * countdown. A click first calls the listener's onBeforeSend; then, if the number is non-empty, it
 * either posts a phone check whose result goes to AccountCheckCallback, or, in password-change
 * mode, posts the SMS request directly with its result going to CodeButtonResultCallback.
 * startCountdown disables the button, marks the code as sent and runs CodeButtonCountdownRunnable
 * on a new thread, next to the CodeButtonHandler built with this button. Package-private fields
 * are shared with those same-package helpers.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.EmptyStringParser;
import com.dornerex.store.dao.request.VerifyCodeParser;
import com.shop.store.utils.ToastUtils;

import java.util.HashMap;

public class I13YHCodeButton extends Button implements View.OnClickListener {
    private boolean changePassword;

    public interface OnCodeListener {
        void onCountdownStarted(String phoneNumber);

        void onBeforeSend();
    }

    private OnCodeListener listener;
    boolean codeSent;
    String phoneNumber;
    int countdownSeconds;

    public I13YHCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public I13YHCodeButton(Context context) {
        this(context, null);
    }

    public I13YHCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Runs before phoneNumber is read, so a setPhoneStr call made inside it applies to
            // this click; with no listener set, a click does nothing.
            listener.onBeforeSend();
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (!changePassword) {
                    checkPhone(this.phoneNumber);
                } else {
                    sendSmsCode(this.phoneNumber);
                }
            }
        }
    }

    private void checkPhone(String phoneNumberStr) {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=user&a=check_phone");
        requestTask.setParams(new HashMap<String, String>());
        requestTask.getParams().put("phone", phoneNumberStr);

        new EmptyStringParser(new AccountCheckCallback(this, phoneNumberStr))
                .attach(getContext())
                .execute(requestTask);
    }

    /**
     * Package-private and final: classes in this package can call it, and subclasses cannot
     * replace it; cid carries the mode.
     */
    final void sendSmsCode(String phoneNumber) {
        RequestTask requestTask = new RequestTask(Request.Method.POST, true);
        requestTask.setPath("c=Index&a=sms_verify");
        requestTask.setParams(new HashMap<String, String>());
        requestTask.getParams().put("phone", phoneNumber);
        requestTask.getParams().put("cid", this.changePassword ? "2" : "1");


        new VerifyCodeParser(new CodeButtonResultCallback(this))
                .attach(getContext())
                .execute(requestTask);
    }

    Handler handler = new CodeButtonHandler(this);

    public void startCountdown(String phoneNumberStr) {
        ToastUtils.show(R.string.errcode_success);
        I13YHCodeButton.this.setEnabled(false);
        I13YHCodeButton.this.codeSent = true;
        new Thread(new CodeButtonCountdownRunnable(this)).start();
        // The listener is called without a null check, so it must be set before startCountdown
        // runs.
        listener.onCountdownStarted(phoneNumberStr);
    }

    public void setPhoneStr(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTime(int seconds) {
        this.countdownSeconds = seconds;
    }

    public void setIsChangePw(boolean changePW) {
        this.changePassword = changePW;
    }

    public void setOnMustNeedListener(OnCodeListener listener) {
        this.listener = listener;
    }

    /**
     * codeSent becomes true only in startCountdown; until then this also shows the expired-code
     * toast.
     */
    public boolean getCodeIsValid() {
        if (!codeSent)
            ToastUtils.show(R.string.erroce_register_code_is_dead);

        return codeSent;
    }
}
