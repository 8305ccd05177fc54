/*
 * Base receiver that shows any setText message as a toast and leaves the other ValueReceiver
 * methods to subclasses.
 */
package com.dornerex.store.base.request;

import com.dornerex.store.base.callback.ValueReceiver;
import com.shop.store.utils.ToastUtils;

public abstract class ToastCallback<Type> implements ValueReceiver<Type> {
    @Override
    public void setText(String text) {
        ToastUtils.show(text);
    }
}
