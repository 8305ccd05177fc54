/*
 * Holds a fixed tab index for MyPagerIndicator. A click moves the indicator's ViewPager to that
 * page, and the page listener then refreshes the tab states.
 */
package com.dornerex.store.view.custom;

import android.view.View;

class ViewPagerIndicatorClickListener implements View.OnClickListener {

    final MyPagerIndicator indicator;
    final int index;

    ViewPagerIndicatorClickListener(MyPagerIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        indicator.viewPager.setCurrentItem(index);
    }
}
