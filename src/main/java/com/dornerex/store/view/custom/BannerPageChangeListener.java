/*
 * Keeps ImageViewPager's dot row in step with the selected page. It swaps the old and new dots'
 * drawables and records the index in the pager's shared lastIndex and currentIndex fields.
 */
package com.dornerex.store.view.custom;

import android.support.v4.view.ViewPager;

import com.dornerex.store.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageViewPager pager;

    BannerPageChangeListener(ImageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int index) {
        // 上次的取消选中
        pager.dotViews.get(pager.lastIndex).setBackgroundResource(R.drawable.dot_normal);
        // 当前点选中
        pager.dotViews.get(index).setBackgroundResource(R.drawable.dot_focused);
        // lastIndex lets the next selection clear this dot. currentIndex is what
        // BannerScrollHandler moves the pager to.
        pager.lastIndex = index;
        pager.currentIndex = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
