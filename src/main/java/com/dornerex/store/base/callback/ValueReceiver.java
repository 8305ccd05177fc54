/*
 * Accepts either a typed value or a plain string from its caller.
 */
package com.dornerex.store.base.callback;

public interface ValueReceiver<T> {
    void setValue(T t);

    void setText(String s);
}
