/*
 * Moves ImageViewPager's ViewPager to the pager's currentIndex whenever any message arrives,
 * ignoring the message's contents.
 */
package com.dornerex.store.view.custom;

import android.os.Handler;
import android.os.Message;

class BannerScrollHandler extends Handler {

    final ImageViewPager pager;

    BannerScrollHandler(ImageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        pager.viewPager.setCurrentItem(pager.currentIndex);
    }
}
