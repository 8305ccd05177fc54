package com.dornerex.store.base.presenter;

/**
 * BaseFragment calls this first in onActivityCreated, before views and data are initialized.
 */
public interface TitleConfigurable {
    void configureTitle();
}
