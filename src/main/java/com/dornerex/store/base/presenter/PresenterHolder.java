/*
 * Gives access to the presenter that a fragment owns.
 */
package com.dornerex.store.base.presenter;

public interface PresenterHolder<M extends RootViewHolder> {

    M getPresenter();

    void setPresenter(M presenter);
}
