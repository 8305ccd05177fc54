/*
 * Contract for objects that can reload their content on request.
 */
package com.dornerex.store.base.callback;

public interface Reloadable {
    void reload();
}
