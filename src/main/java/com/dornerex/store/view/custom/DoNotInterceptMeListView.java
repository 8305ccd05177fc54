/*
 * ListView that keeps an enclosing scroller from intercepting touches until the last row is
 * visible and the finger keeps pushing content up, and that asks a Reloadable to reload when
 * scrolling stops at the bottom. onScroll keeps atBottom current, and both onScrollStateChanged
 * and the touch handler read it. setOnLoadListener is what registers the list as its own scroll
 * listener, so before it is called atBottom stays false and neither behavior happens.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dornerex.store.base.callback.Reloadable;

public class DoNotInterceptMeListView extends ListView implements AbsListView.OnScrollListener {
    public DoNotInterceptMeListView(Context context) {
        super(context);
    }

    public DoNotInterceptMeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoNotInterceptMeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float touchStartY = 0;
    private boolean atBottom = false;
    private Reloadable loadListener;

    public void setOnLoadListener(Reloadable loadListener) {
        this.loadListener = loadListener;
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部停下时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && atBottom && loadListener != null) {
            loadListener.reload();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last position is on screen, e.g. first 7 + visible 3 == total 10; an empty
        // list never counts as the bottom.
        atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentEventY = ev.getY();
                // A negative delta means the finger moved up, e.g. pressed at 400 and now at 350
                // gives -50; only then, at the bottom, may the outer scroller take over.
                if (currentEventY - touchStartY < 0 && atBottom) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                touchStartY = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
