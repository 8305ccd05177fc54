/*
 * Hook BaseFragment calls in onActivityCreated, after configureTitle and before initData.
 */
package com.dornerex.store.base.callback;

public interface ViewInitializer {
    void initViews();
}
