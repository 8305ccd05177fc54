/*
 * Two setup hooks; BaseFragment runs initData before initListeners.
 */
package com.dornerex.store.base.callback;

public interface Initializable {
    void initListeners();
    void initData();
}
