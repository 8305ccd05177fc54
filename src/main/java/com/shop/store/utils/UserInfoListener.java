/*
 * Receives the QQ profile reply and passes the open id, plus the nickname and avatar URL taken
 * from the JSON, to the helper's login callback. Nothing happens when no callback is set, and
 * cancel and error are ignored.
 */
package com.shop.store.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements IUiListener{
	final QqLoginHelper qqHelper;

	UserInfoListener(QqLoginHelper qqLoginHelper) {
		this.qqHelper=qqLoginHelper;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onComplete(Object response) {
		if (qqHelper.loginCallback != null) {
			try {
				JSONObject jsonObject = (JSONObject) response;
				qqHelper.loginCallback.onLoginSuccess(qqHelper.tencent.getOpenId(), 
						qqHelper.getNickname(jsonObject), qqHelper.getAvatarUrl(jsonObject));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(UiError error) {
		
	}
	
}
