/*
 * Handles a successful add-to-cart reply: the response is cast to a String message, cart listeners
 * are notified through ActivityStack, a global flag is set, and the message is shown as a toast.
 */
package com.shop.store.utils;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.config.AppConstants;
import com.dornerex.store.event.stack.ActivityStack;

class AddCartCallback extends ToastCallback {
	final AddCartRequest owner;

	AddCartCallback(AddCartRequest addCartRequest) {
		super();
		this.owner = addCartRequest;
	}

	@Override
	public void setValue(Object response) {
		onCartAdded((String) response);
	}

	public void onCartAdded(String message) {
		ActivityStack.notifyCartChanged();
		AppConstants.isInitialized = true;
		ToastUtils.show(message);
	}
}
