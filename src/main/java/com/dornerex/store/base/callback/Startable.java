/*
 * Contract for objects that can be started by a caller.
 */
package com.dornerex.store.base.callback;

public interface Startable {
    void start();
}
