/*
 * Callback that receives the new text each time it changes.
 */
package com.dornerex.store.base.callback;

public interface TextListener {
    void onTextChanged(String t);
}
