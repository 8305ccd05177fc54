/*
 * Draws a horizontally scrollable row of text tabs that tracks a ViewPager. setTabItemTitles
 * builds one equal-width TextView per title and wires a click listener per tab. bindViewPager
 * attaches a page listener to the pager and highlights the starting tab. scrollIndicator shifts
 * the row as pages scroll, so the selected tab stays in view once there are more tabs than fit on
 * screen.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.AppLog;

import java.util.List;

public class MyPagerIndicator extends HorizontalScrollView {

    private static final int DEFAULT_VISIBLE_COUNT = 4;
    private static final int TEXT_COLOR_NORMAL = Color.BLACK;
    private static final int TEXT_COLOR_SELECTED = 0xFFFFBF00;

    /**
     * Divides the screen width into equal tab slots, and scrollIndicator uses it as its scroll
     * threshold; the shown code never changes it from 4.
     */
    private int visibleTabCount = DEFAULT_VISIBLE_COUNT;
    private LinearLayout tabContainer;
    private List<String> tabTitles;
    public ViewPager viewPager;
    PageChangeListener pageChangeListener;

    public MyPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewGroup(context);
    }

    private void setViewGroup(Context context) {
        this.tabContainer = new LinearLayout(context);
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabContainer);
    }

    /**
     * A null or empty list is ignored and the existing tabs stay; otherwise all old tabs are
     * replaced and their click listeners rebuilt.
     */
    public void setTabItemTitles(List<String> titles) {
        if (titles != null && titles.size() > 0) {
            tabContainer.removeAllViews();
            tabTitles = titles;

            for (String title : tabTitles) {
                tabContainer.addView(createTabView(title));
            }
            bindTabClicks();
        }
    }

    private TextView createTabView(String title) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Each tab gets a fixed slice of the full screen width, not of this view's width; with a
        // 1080 px screen and 4 visible tabs, each tab is 270 px.
        lp.width = getScreenWidth() / visibleTabCount;

        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(TEXT_COLOR_NORMAL);
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setLayoutParams(lp);
        return tv;
    }

    public interface PageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public void setOnPageChangeListener(PageChangeListener pageListener) {
        this.pageChangeListener = pageListener;
    }

    /**
     * Replaces any page listener already on the pager, and the given position must be a valid page
     * index.
     */
    public void bindViewPager(ViewPager vp, int position) {
        this.viewPager = vp;
        this.viewPager.setOnPageChangeListener(new PagerIndicatorPageListener(this));
        this.viewPager.setCurrentItem(position);
        // Only colours the tab; other tabs keep whatever colour they had, so callers switching
        // tabs use resetTabStates first.
        highlightTab(position);
    }

    public void bindTabClicks() {
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tabContainer.getChildAt(i);
            child.setOnClickListener(new PagerIndicatorClickListener(this,i));
        }
    }

    protected void highlightTab(int index) {
        // An out-of-range index gives a null child, which fails the instanceof check and is
        // silently skipped.
        View selected = tabContainer.getChildAt(index);
        if (selected instanceof TextView) {
            ((TextView) selected).setTextColor(TEXT_COLOR_SELECTED);
        }
    }

    final void resetTabStates() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(TEXT_COLOR_NORMAL);
            }
        }
    }

    /**
     * Keeps the row still until the position reaches visibleTabCount minus 2, then scrolls one tab
     * width per page. With 270 px tabs and 4 visible, position 2 at offset 0.5 scrolls to 135, and
     * position 3 at offset 0.5 scrolls to 270 + 135 = 405.
     */
    public void scrollIndicator(int position, float offset) {
        int itemWidth = getScreenWidth() / visibleTabCount;
        // only scroll once the tabs overflow and the position reaches the second-to-last visible slot
        if (offset > 0f
                && position >= visibleTabCount - 2
                && tabContainer.getChildCount() > visibleTabCount) {
            // With one visible tab, visibleTabCount minus 2 is -1, so the general formula would
            // add an extra slot; this branch scrolls straight to the position instead.
            if (visibleTabCount != 1) {
                AppLog.logInfo("滚动：offset=" + offset + ",position=" + position + ",mTabVisibleCount=" + visibleTabCount + ",ll.getChildCount=" + tabContainer.getChildCount());
                this.scrollTo((position - (visibleTabCount - 2)) * itemWidth + (int) (itemWidth * offset), 0);
            } else {
                this.scrollTo(position * itemWidth + (int) (itemWidth * offset), 0);
            }
        }
    }

    public int getScreenWidth() {
        return MyApplication.getInstance().getDisplayMetrics().widthPixels;
    }
}
