/*
 * Hook BaseFragment calls from onCreateView; implementations must call setPresenter there.
 */
package com.dornerex.store.base.callback;

public interface PresenterCreator {
    void createPresenter();
}
