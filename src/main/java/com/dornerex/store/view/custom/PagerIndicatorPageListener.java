/*
 * Relays ViewPager events to MyPagerIndicator. A selected page resets the tabs and highlights the
 * chosen one. Scrolling moves the indicator by position plus fractional offset. Each event is then
 * passed on to the indicator's optional pageChangeListener.
 */
package com.dornerex.store.view.custom;

import android.support.v4.view.ViewPager;

class PagerIndicatorPageListener implements ViewPager.OnPageChangeListener {

    final MyPagerIndicator indicator;

    PagerIndicatorPageListener(MyPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // 设置其他tab点击状态
        indicator.resetTabStates();
        // Reset runs first so only the newly selected tab ends up highlighted.
        indicator.highlightTab(position);
        if (null != indicator.pageChangeListener) {
            // 回调接口中方法
            indicator.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 设置移动状态
        indicator.scrollIndicator(position, positionOffset);
        // The indicator has already moved when the outside listener sees the event; position 1
        // with offset 0.5 is halfway between tabs 1 and 2.
        if (null != indicator.pageChangeListener) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State changes only go to the outside listener, since the indicator has no use for them
        // here.
        if (null != indicator.pageChangeListener) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
