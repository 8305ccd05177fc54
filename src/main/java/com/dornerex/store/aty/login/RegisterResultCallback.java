/*
 * On a successful register reply, shows a fixed success toast on the registration screen and
 * closes it.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.ToastUtils;

class RegisterResultCallback extends ToastCallback
{
    @Override
    public void setValue(Object result)
    {
        showSuccessAndFinish((String) result);
    }

    public void showSuccessAndFinish(String msg)
    {
        // The server's msg is not shown; the toast text is fixed.
        ToastUtils.showOn(owner, "注册成功");
        owner.finish();
    }

    final RegNextAty owner;

    RegisterResultCallback(RegNextAty regNextAty)
    {
        owner = regNextAty;
    }
}
