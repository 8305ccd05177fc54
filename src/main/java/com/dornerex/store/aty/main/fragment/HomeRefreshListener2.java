/*
 * A swipe refresh posts a HomeRefreshTask onto the fragment's refresh layout. The task runs later
 * on the UI thread, after the current callback returns.
 */
package com.dornerex.store.aty.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
	final HomeFragment fragment;

	HomeRefreshListener2(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// The task is given this listener, not the fragment, so the task reaches the fragment
		// through the listener's field.
		fragment.refreshLayout.post(new HomeRefreshTask(this));
	}
}
