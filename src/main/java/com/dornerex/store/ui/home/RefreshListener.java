/*
 * Pull-to-refresh handler that reloads PotatoesActivity's list from the first page.
 */
package com.dornerex.store.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PotatoesActivity activity;

    RefreshListener(PotatoesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once, then resets pageNum to 1 before loadPotatoList, so the reload
        // starts at page one.
        activity.refreshLayout.setRefreshing(false);
        activity.pageNum = 1;
        activity.loadPotatoList();
    }
}
