/*
 * Handles the reply to an account-registration lookup for I13YHCodeButton. A text reply equal to
 * the no-record message sends an SMS code to the stored account. A value delivery shows the
 * already-registered toast instead.
 */
package com.dornerex.store.view.custom;

import com.dornerex.store.R;
import com.dornerex.store.base.callback.ValueReceiver;
import com.shop.store.utils.ToastUtils;

class AccountCheckCallback implements ValueReceiver {

    final I13YHCodeButton button;
    final String account;

    AccountCheckCallback(I13YHCodeButton button, String account) {
        this.button = button;
        this.account = account;
    }

    @Override
    public void setValue(Object o) {
        // The value is cast to String, so any other type throws ClassCastException here.
        showRegisteredToast((String) o);
    }

    public void showRegisteredToast(String restText) {
        ToastUtils.show(R.string.string_account_is_been_register);
    }

    // 查询是否注册
    @Override
    public void setText(String restText) {
        // The match is exact, so any other reply text does nothing, and a null reply throws.
        if (restText.equals("找不到记录！")) {
            // 没有注册，发送短信
            button.sendSmsCode(account);
        }
    }
}
