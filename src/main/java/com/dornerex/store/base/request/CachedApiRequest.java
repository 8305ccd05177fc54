/*
 * Parses a JSON reply in which a "status" of 0 means success. On success it caches the chosen
 * payload string when a cache store is set, then passes it to parseData. Any other status sends a
 * message text to the callback's setText. JSON errors are only printed.
 */
package com.dornerex.store.base.request;

import android.text.TextUtils;

import com.dornerex.store.base.cache.BaseCacheSp;
import com.dornerex.store.base.callback.ValueReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CachedApiRequest<T> extends NetRequest {

	protected ValueReceiver<T> callback;
	private BaseCacheSp cacheStore;

	public void setCacheStore(BaseCacheSp cacheStore) {
		this.cacheStore = cacheStore;
	}

	public BaseCacheSp getCacheStore() {
		return cacheStore;
	}

	public CachedApiRequest(ValueReceiver<T> callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getInt("status") == 0) {
				// A "data" value that is blank after trimming falls back to "msg", so
				// {"status":0,"data":" ","msg":"ok"} passes "ok" to parseData.
				String json = !TextUtils.isEmpty(jsonObject.getString("data").trim()) ? jsonObject
						.getString("data") : jsonObject.getString("msg");

				if (json != null) {
					if (cacheStore != null)
						cacheStore.saveCachedValue(json);

					parseData(json);
				}

			} else {
				String msg = jsonObject.getString("msg");
				// For a "success" msg on a nonzero status, the text shown comes from the nested
				// data.msg instead.
				if (msg.equals("success")) {
					callback.setText(jsonObject.getJSONObject("data").getString("msg"));
				} else {
					callback.setText(msg);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onError() {
	}
	public abstract void parseData(String json);

}
