/*
 * Hands the raw response body to the callback's setValue without parsing it.
 */
package com.dornerex.store.base.request;

import com.dornerex.store.base.callback.ValueReceiver;

public class StringApiRequest extends NetRequest {

	protected ValueReceiver<String> callback;

	public StringApiRequest(ValueReceiver<String> callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		callback.setValue(response);
	}

	@Override
	public void onError() {

	}

}
