/*
 * ScrollView that, when the finger lifts, snaps either back to the top or to a scroll offset equal
 * to its own height. The choice depends on the drag direction and on a threshold of a quarter of
 * the view height, which is recomputed whenever layout changes the view's bounds.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.shop.store.utils.AppLog;

public class SlideBottomView extends ScrollView {
    private final int scrollMode = 2;
    private int slideThreshold;
    private int viewHeight;
    private float touchStartY;

    public SlideBottomView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    public SlideBottomView(Context context) {
        this(context, null);
    }

    public SlideBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            updateMetrics();
        }
    }

    public void updateMetrics() {
        viewHeight = getHeight();
        // A right shift by 2 gives a quarter, e.g. an 800 px height gives a 200 px threshold.
        slideThreshold = viewHeight >> 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                AppLog.logInfoWithTag("hvcker", "pp is me");
                break;
            case MotionEvent.ACTION_UP:
                AppLog.logInfoWithTag("hvcker", "pp is me");
                int lastDestY = getScrollY();
                if (lastDestY >= 0 && lastDestY <= getHeight()) {
                    // snap to the bottom or back to the top depending on drag direction and distance
                    int cutoff = touchStartY > event.getY() ? slideThreshold : getHeight()
                            - slideThreshold;

                    if (lastDestY > cutoff) {
                        smoothScrollTo(0, getHeight());
                    } else {
                        smoothScrollTo(0, 0);
                    }
                    touchStartY = 0;
                }
                touchStartY = 0;
                // Returning without calling super skips ScrollView's own fling on release, so the
                // smooth snap is the only movement.
                return true;


            case MotionEvent.ACTION_MOVE:
                AppLog.logInfoWithTag("hvcker", "pp is me");
                // A zero start doubles as "not yet recorded", so the first move stores its Y; a
                // drag that truly begins at Y 0 is re-recorded on the next move.
                if (touchStartY == 0) {
                    touchStartY = event.getY();
                    break;
                }
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

}
