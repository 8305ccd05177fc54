/*
 * Callback that hands over a User once it has been loaded.
 */
package com.dornerex.store.base.callback;

import com.dornerex.store.model.User;

public interface ModelListener {
    void onItemLoaded(User user);
}
