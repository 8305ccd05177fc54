/*
 * Contract for objects that can refresh their content on request.
 */
package com.dornerex.store.base.callback;

public interface Refreshable {
    void refresh();
}
