/*
 * Smoothly scrolls the gift detail scroll view back to the top; the detail tab runs it with
 * runOnUiThread.
 */
package com.dornerex.store.ui.home;

class SmoothScrollToTopRunnable implements Runnable {
    final GiftDetailActivity activity;

    SmoothScrollToTopRunnable(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, 0);
    }
}
