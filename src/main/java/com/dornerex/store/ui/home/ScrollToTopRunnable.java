/*
 * Jumps the gift detail scroll view to the top without animation, reaching the activity through
 * the load callback that posted it.
 */
package com.dornerex.store.ui.home;

class ScrollToTopRunnable implements Runnable {
    final GiftDetailLoadCallback owner;

    ScrollToTopRunnable(GiftDetailLoadCallback giftDetailLoadCallback) {
        this.owner = giftDetailLoadCallback;
    }

    @Override
    public void run() {
        owner.activity.scrollView.scrollTo(0, 0);
    }
}
