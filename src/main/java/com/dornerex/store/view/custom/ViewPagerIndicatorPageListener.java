package com.dornerex.store.view.custom;

import android.support.v4.view.ViewPager;

class ViewPagerIndicatorPageListener implements ViewPager.OnPageChangeListener {

    final MyPagerIndicator indicator;

    ViewPagerIndicatorPageListener(MyPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int arg0) {
        // 设置其他tab点击状态
        indicator.resetTabStates();
        indicator.highlightTab(arg0);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // 设置移动状态
        indicator.scrollIndicator(arg0, arg1);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(arg0);
        }
    }
}
