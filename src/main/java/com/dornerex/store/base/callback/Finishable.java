/*
 * Contract for objects that can be told to finish.
 */
package com.dornerex.store.base.callback;

public interface Finishable {
    public void finish();
}
