/*
 * Scroller whose startScroll durations are multiplied by factor, which starts at 1 and so leaves
 * them unchanged.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class ScaledScroller extends Scroller {

    double factor = 1;

    ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates, so 333 ms at a factor of 0.5 becomes 166 ms, not 167.
        super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
    }
}
