/*
 * Fires the owning AutoLoadRecyclerView's load-more callback when a downward scroll comes to rest
 * with the final adapter item visible. onScrolled writes the latest vertical direction into the
 * view's isScrollingDown flag, and onScrollStateChanged reads that flag once the state turns idle.
 */
package com.dornerex.store.view.custom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class AutoLoadScrollListener extends RecyclerView.OnScrollListener {

    final AutoLoadRecyclerView recyclerView;

    AutoLoadScrollListener(AutoLoadRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // The cast assumes a LinearLayoutManager or a subclass, and any other layout manager
        // throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // request more items once scrolling down stops at the last item
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && this.recyclerView.isScrollingDown
                && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            if (this.recyclerView.loadMoreListener != null) {
                this.recyclerView.loadMoreListener.reload();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a positive dy counts as downward, so an idle event after a purely horizontal scroll
        // (dy of 0) never triggers a load.
        this.recyclerView.isScrollingDown = dy > 0;
    }
}
