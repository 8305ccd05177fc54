/*
 * After a QQ login completes with a non-empty JSON reply, stores the token and open id on the
 * helper and then requests the user's profile.
 */
package com.shop.store.utils;

import org.json.JSONObject;

class LoginTokenListener extends
		QqLoginHelper.BaseUiListener {

	final QqLoginHelper qqHelper;

	LoginTokenListener(QqLoginHelper qqLoginHelper) {
		qqLoginHelper.super();
		qqHelper = qqLoginHelper;
	}

	@Override
	protected void handleLoginResult(JSONObject obj) {
		qqHelper.saveToken(obj);
		qqHelper.fetchUserInfo();
	}
}
