/*
 * Drives QQ login through the Tencent SDK and reports the user's open id, nickname and avatar URL
 * to a registered callback. login either opens the SDK login screen with the token listener or,
 * when the session is already valid, goes straight to fetchUserInfo. The listener's result is
 * stored by saveToken, then fetchUserInfo asks for the profile, and UserInfoListener turns that
 * reply into onLoginSuccess. The context must be an Activity for login, and setLoginCallback
 * should be called before login, or the profile reply is dropped.
 */
package com.shop.store.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginHelper {

	private Context context;
	Tencent tencent;
	QqLoginCallback loginCallback;
	private UserInfo userInfo;

	public QqLoginHelper setLoginCallback(QqLoginCallback loginCallback) {
		this.loginCallback = loginCallback;
		return this;
	}

	public interface QqLoginCallback {
		public void onLoginSuccess(String openid, String nickname, String avatarUrl);
	}

	IUiListener loginListener = new LoginTokenListener(
			this);

	public QqLoginHelper(Context context, String appId) {
		this.context = context;
		tencent = Tencent.createInstance(appId, context);
	}

	public void login() {
		if (!tencent.isSessionValid()) {
			tencent.login((Activity) context, "all", loginListener);
		} else {
			fetchUserInfo();
		}
	}

	public void logout() {
		tencent.logout(context);
	}

	public void saveToken(JSONObject obj) {
		try {
			String token = obj.getString("access_token");
			String expires = obj.getString("expires_in");
			String openId = obj.getString("openid");
			// The token and open id are applied only when all three fields are non-empty; a
			// missing key throws, and the exception is silently ignored.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(token, expires);
				tencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	final void fetchUserInfo() {
		if (tencent != null && tencent.isSessionValid()) {
			userInfo = new UserInfo(context, tencent.getQQToken());
			userInfo.getUserInfo(new UserInfoListener(this));
		}
	}

	public String getNickname(JSONObject jsonObject) throws JSONException {
		if(jsonObject.has("nickname")){
			return jsonObject.getString("nickname");
		}else{
			return "";
		}
	}
	
	public String getAvatarUrl(JSONObject jsonObject) throws JSONException {
		if(jsonObject.has("figureurl")){
			return jsonObject.getString("figureurl_qq_2");
		}else{
			return "";
		}
	}
	
	class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			if (response != null) {
				JSONObject obj = (JSONObject) response;
				// An empty JSON object counts as a failed authorization and is ignored; subclasses
				// act on a non-empty result in handleLoginResult.
				if (obj == null || obj.length() == 0) {// 授权失败
				} else {
					handleLoginResult(obj);
				}
			}
		}

		protected void handleLoginResult(JSONObject obj) {
		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {
		}

	}

}
