/*
 * Treats a "status" of 1 as success and passes "data" (or "msg" when data is blank) to onSuccess.
 * Any other status sends its "msg" to the callback's setText, and JSON errors are only printed.
 */
package com.dornerex.store.base.request;

import android.text.TextUtils;

import com.dornerex.store.base.callback.ValueReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatusApiRequest<T> extends NetRequest {

	protected ValueReceiver<T> callback;

	public StatusApiRequest(ValueReceiver<T> callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getInt("status") == 1) {
				String json = !TextUtils.isEmpty(jsonObject.getString("data").trim()) ? jsonObject
						.getString("data") : jsonObject.getString("msg");
				onSuccess(json);
			} else {
				callback.setText(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError() {
	}

	public abstract void onSuccess(String value);

}
