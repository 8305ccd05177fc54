/*
 * Holds the root view that presenters search for their child views.
 */
package com.dornerex.store.base.presenter;

import android.view.ViewGroup;

public class RootViewHolder {
    /**
     * Set by BaseFragment in onCreateView; lookups in subclasses fail until then.
     */
    protected ViewGroup rootView;

    public ViewGroup getRootView() {
        return rootView;
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }
}
