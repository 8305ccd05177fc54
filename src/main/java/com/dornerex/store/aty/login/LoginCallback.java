/*
 * Handles the login reply. On success it dismisses the loading dialog and requests the time,
 * passing the user on to LoginSaveCallback. On failure it dismisses the dialog and maps one known
 * message to a resource string.
 */
package com.dornerex.store.aty.login;

import com.dornerex.store.R;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.dao.request.TimeRequest;
import com.dornerex.store.model.User;
import com.shop.store.utils.ToastUtils;

class LoginCallback extends ToastCallback<User>
{
    @Override
    public void setValue(User user)
    {
        // The dialog may not exist, hence the null check on both paths.
        if (owner.loadingDialog != null)
        {
            owner.loadingDialog.dismiss();
        }
        TimeRequest.requestTime(new LoginSaveCallback(this, user));
    }

    @Override
    public void setText(String errMsg)
    {
        if (owner.loadingDialog != null)
        {
            owner.loadingDialog.dismiss();
        }
        // Only the exact text 登录失败 gets a toast. Since super.setText is not called, other messages
        // show nothing here, and a null errMsg would throw.
        if (errMsg.equals("登录失败"))
        {
            ToastUtils.showRes(R.string.errcode_login_account_is_not_exist_or_password_is_error);
        }
    }

    final LoginAty owner;

    LoginCallback(LoginAty loginAty)
    {
        owner = loginAty;
    }
}
