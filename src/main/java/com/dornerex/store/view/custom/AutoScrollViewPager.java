/*
 * ViewPager that advances one page every interval milliseconds through a self-reposting Handler
 * message, wrapping from the last page back to the first. The constructor swaps ViewPager's
 * private scroller for a ScaledScroller, so page-change animations can be stretched or shortened;
 * scrollOnce applies the auto factor around its own page change and restores the swipe factor
 * afterwards. Touch handling pauses auto-scroll on finger down and resumes it on up or cancel.
 * When parent views are bound, it also keeps a sideways drag from being taken over by the outer
 * list or by pull-to-refresh.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.ListView;

import java.lang.reflect.Field;

/**
 * 自动轮播的ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in milliseconds between automatic page changes; a new value applies from the next
     * message posted.
     */
    private long interval = 3000;
    /**
     * When false, the jump from the last page back to page 0 happens without animation.
     */
    private boolean borderAnimation = true;
    private double autoScrollFactor = 1;
    private double swipeScrollFactor = 1;
    private boolean autoScrolling;
    /**
     * Marks that a touch, not a caller, paused auto-scroll, so only that kind of pause is undone
     * on finger up.
     */
    private boolean stoppedByTouch;
    private float downX;
    private float downY;
    private ListView parentList;
    private SwipeRefreshLayout refreshLayout;
    private ScaledScroller scroller;
    private final Handler handler = new AutoScrollHandler(this);

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Reads ViewPager's private static interpolator and its mScroller field by reflection;
            // if either field cannot be found or set, the constructor throws IllegalStateException
            // and the view cannot be created.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new ScaledScroller(context, (Interpolator) interpolator.get(null));
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setAutoScrollDurationFactor(double factor) {
        autoScrollFactor = factor;
    }

    public void setSwipeScrollDurationFactor(double factor) {
        swipeScrollFactor = factor;
        // Takes effect on the live scroller at once, and is also restored after each automatic
        // step.
        scroller.factor = factor;
    }

    /**
     * 横向滑动轮播图时，不让外层列表和下拉刷新拦截
     */
    public void bindParentViews(ListView parentList, SwipeRefreshLayout refreshLayout) {
        this.parentList = parentList;
        this.refreshLayout = refreshLayout;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        sendScrollMessage();
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        // Removes only message code 0, the one code this class posts.
        handler.removeMessages(0);
    }

    void sendScrollMessage() {
        // Clearing first keeps at most one pending scroll message, so repeated startAutoScroll
        // calls don't shorten the cycle.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, interval);
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or a single page there is nothing to scroll; the handler still reposts,
        // so scrolling starts once more pages appear.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        scroller.factor = autoScrollFactor;
        // Example: with 4 pages and current item 3, next is 4, equal to getCount(), so the pager
        // returns to item 0.
        if (next == adapter.getCount()) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
        // Reset so that user swipes after this step use the swipe duration again.
        scroller.factor = swipeScrollFactor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (autoScrolling) {
                    stoppedByTouch = true;
                    stopAutoScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares horizontal and vertical travel since ACTION_DOWN; a tie counts as
                // vertical.
                boolean horizontal = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
                if (parentList != null) {
                    // True stops the outer list from taking over the gesture while the drag is
                    // mostly sideways.
                    parentList.requestDisallowInterceptTouchEvent(horizontal);
                }
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(!horizontal);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(true);
                }
                if (stoppedByTouch) {
                    stoppedByTouch = false;
                    startAutoScroll();
                }
                break;
        }
        // Always forwards the event, so the pager's own paging still runs after this bookkeeping.
        return super.dispatchTouchEvent(ev);
    }
}
