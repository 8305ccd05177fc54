/*
 * ScrollView with the same touch rule as the list variant: its parent's parent is kept from
 * intercepting unless the content is scrolled to its end and the finger moves up. onScrollChanged
 * keeps the atBottom flag that the touch handler reads.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DoNotInterceptMeScrollView extends ScrollView {
    public DoNotInterceptMeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DoNotInterceptMeScrollView(Context context) {
        this(context, null);
    }

    public DoNotInterceptMeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean atBottom = false;

    float touchStartY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentEventY = ev.getY();

                // Finger above the press point at the bottom: the outer container may now
                // intercept and continue the scroll.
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
        // Exact equality, e.g. child height 2000, view height 800, scrollY 1200 gives true; it
        // needs the single child a ScrollView holds.
        atBottom = getChildAt(0).getHeight() == getHeight() + t;
    }
}
