/*
 * Handler that drives the pager's auto-scroll loop, one page per message.
 */
package com.dornerex.store.view.custom;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Advancing and then reposting keeps at most one delayed message queued until
        // stopAutoScroll removes it.
        pager.scrollOnce();
        pager.sendScrollMessage();
    }
}
