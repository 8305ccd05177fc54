package com.dornerex.store.view.custom;

import android.support.v4.view.ViewPager;

class PagerIndicatorPageListener implements ViewPager.OnPageChangeListener {

    final MyPagerIndicator indicator;

    PagerIndicatorPageListener(MyPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int arg0) {
        // 设置其他tab点击状态
        indicator.resetTabStates();
        indicator.highlightTab(arg0);
        if (null != indicator.pageChangeListener) {
            // 回调接口中方法
            indicator.pageChangeListener.onPageSelected(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // 设置移动状态
        indicator.scrollIndicator(arg0, arg1);
        if (null != indicator.pageChangeListener) {
            indicator.pageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (null != indicator.pageChangeListener) {
            indicator.pageChangeListener.onPageScrollStateChanged(arg0);
        }
    }
}
