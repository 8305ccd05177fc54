/*
 * Stops the refresh spinner, resets paging to the first page, and reloads. pageNum is 1 so the
 * show-case callback can replace old results.
 */
package com.dornerex.store.aty.main.fragment;

class HomeRefreshTask implements Runnable {
	final HomeRefreshListener2 listener;

	HomeRefreshTask(HomeRefreshListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.refreshLayout.setRefreshing(false);
		listener.fragment.pageNum = 1;
		listener.fragment.loadData();
	}
}
