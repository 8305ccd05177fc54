/*
 * ListView that sizes itself to all of its rows, and that keeps an enclosing scroller from
 * intercepting a press until the finger first moves, when the scroller may take the gesture again.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DoNotInterceptMeHeightMaxListView extends ListView {
    public DoNotInterceptMeHeightMaxListView(Context context) {
        super(context);
    }

    public DoNotInterceptMeHeightMaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoNotInterceptMeHeightMaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 (536870911) is the largest size the 30 size bits of a MeasureSpec
        // hold; with AT_MOST the list measures rows up to that bound, so all of them.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    float touchStartY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onTouchEvent(ev);
    }
}
