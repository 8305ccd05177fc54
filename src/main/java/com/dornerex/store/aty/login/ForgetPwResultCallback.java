/*
 * On a successful reply from the second forgot-password step, shows the returned string as a toast
 * and finishes ForgetPasswordNextActivity.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.ToastUtils;

class ForgetPwResultCallback extends ToastCallback
{
    @Override
    public void setValue(Object result)
    {
        // A non-String result throws ClassCastException, so neither the toast nor finish happens.
        showResultAndFinish((String) result);
    }

    public void showResultAndFinish(String msg)
    {
        ToastUtils.show(msg);
        owner.finish();
    }

    final ForgetPasswordNextActivity owner;

    ForgetPwResultCallback(ForgetPasswordNextActivity forgetPasswordNextActivity)
    {
        owner = forgetPasswordNextActivity;
    }
}
