/*
 * Callback reporting a named item and whether it is now checked.
 */
package com.dornerex.store.base.callback;

public interface ItemCheckListener {

    void onItemSelected(String name, boolean isChecked);
}
