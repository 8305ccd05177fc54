/*
 * Reloads the home fragment's data when the user pulls the swipe-refresh layout down.
 */
package com.dornerex.store.aty.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final HomeFragment fragment;
	
	HomeRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadData();
	}
}
