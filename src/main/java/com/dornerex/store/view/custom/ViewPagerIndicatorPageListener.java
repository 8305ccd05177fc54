/*
 * Keeps MyPagerIndicator in step with its ViewPager. Selection resets the tabs and highlights the
 * new one. Scrolling slides the indicator by position plus offset. Each event is then forwarded to
 * pageChangeListener when one is set.
 */
package com.dornerex.store.view.custom;

import android.support.v4.view.ViewPager;

class ViewPagerIndicatorPageListener implements ViewPager.OnPageChangeListener {

    final MyPagerIndicator indicator;

    ViewPagerIndicatorPageListener(MyPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // 设置其他tab点击状态
        indicator.resetTabStates();
        // Highlighting comes after the reset, so exactly the selected tab stays marked.
        indicator.highlightTab(position);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 设置移动状态
        indicator.scrollIndicator(position, positionOffset);
        // The indicator moves before the outside listener is told; position 0 with offset 0.25
        // puts it a quarter of the way toward tab 1.
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll-state changes do not affect the indicator and only reach the outside listener.
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
