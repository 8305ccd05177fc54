/*
 * Contract for objects that can return to their initial state.
 */
package com.dornerex.store.base.callback;

public interface Resettable {
    void reset();
}
