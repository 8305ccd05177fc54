/*
 * RecyclerView that replaces its parent's height constraint with an effectively unlimited AT_MOST
 * bound, so its height follows what its layout manager measures.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class HeightMaxRecyclerView extends RecyclerView {
    public HeightMaxRecyclerView(Context context) {
        this(context, null);
    }

    public HeightMaxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightMaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded; 536870911 is the largest value the size bits of a
        // MeasureSpec can hold.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
