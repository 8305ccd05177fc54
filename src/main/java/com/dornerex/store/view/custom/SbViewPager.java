/*
 * ViewPager that logs each down, up and move event under a fixed tag and records the down
 * coordinates. Every event is still passed to ViewPager's own handling, so paging behaviour is
 * unchanged.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.shop.store.utils.AppLog;

public class SbViewPager extends ViewPager {

    /**
     * Overwritten on each ACTION_DOWN with the touch point, relative to this view.
     */
    private float downX = 0f;
    private float downY = 0f;

    public SbViewPager(Context context){
        this(context,null);
    }
    public SbViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Uses getAction rather than the masked action, so secondary-pointer events carrying index
        // bits fall to the default case.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppLog.logInfoWithTag("hvcker", "view is me");
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                AppLog.logInfoWithTag("hvcker", "view is me");
                break;
            case MotionEvent.ACTION_MOVE:
                AppLog.logInfoWithTag("hvcker", "view is me");
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);

    }
}
