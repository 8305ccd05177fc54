/*
 * Callback passing a string together with an update flag.
 */
package com.dornerex.store.base.callback;

public interface ItemUpdateListener {
    void onItemChanged(String s, boolean isUpdate);
}
