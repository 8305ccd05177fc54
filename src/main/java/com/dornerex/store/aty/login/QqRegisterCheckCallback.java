/*
 * This callback handles the reply to the third-party "is registered" check that LoginAty sends
 * after QQ sign-in. A User reply is treated as a normal login and is then followed by an
 * invite-code fetch. The text "未注册过" instead opens BindThirdAty, carrying the openid, nickname,
 * avatar and a registration-way value, and any other text falls back to LoginCallback.
 */
package com.dornerex.store.aty.login;

import android.content.Intent;

import com.dornerex.store.model.User;

class QqRegisterCheckCallback extends LoginCallback
{
    /**
     * These three values are the QQ account data captured when the check was sent. They are used
     * only if the account needs binding.
     */
    final String openId;
    final String nickname;
    final String avatarUrl;

    QqRegisterCheckCallback(LoginAty loginAty, String openId, String nickname, String avatarUrl)
    {
        super(loginAty);
        this.openId = openId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void setValue(User user)
    {
        // The inherited login handling runs first, and only then is the invite code requested for
        // the same user.
        super.setValue(user);
        owner.fetchInviteCode(user);
    }

    @Override
    public void setText(String text)
    {
        // Only this exact text leads to binding; every other message goes through the parent's
        // text handling.
        if ("未注册过".equals(text))
        {
            Intent intent = new Intent(owner, BindThirdAty.class);
            intent.putExtra(BindThirdAty.UNIONID_KEY, openId);
            intent.putExtra(BindThirdAty.NICK_NAME_KEY, nickname);
            intent.putExtra(BindThirdAty.REG_WAY_KEY, "1");
            intent.putExtra(BindThirdAty.USER_IMG_KEY, avatarUrl);
            owner.startActivity(intent);
        } else
        {
            super.setText(text);
        }
    }
}
