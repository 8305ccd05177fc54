/*
 * ScrollView that intercepts a touch only when both its own interception logic and a gesture
 * detector agree. The detector reports true only for a scroll whose vertical distance exceeds its
 * horizontal distance, so mostly sideways drags reach the children.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private GestureDetector gestureDetector;
    View.OnTouchListener touchListener;

    public MyScrollView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The non-short-circuit & makes the gesture detector see every event, even when super
        // declines, which keeps its down/move tracking consistent.
        return super.onInterceptTouchEvent(event)
                & gestureDetector.onTouchEvent(event);
    }

    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
