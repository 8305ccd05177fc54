/*
 * Measures a RecyclerView's linear layout from its item views so the RecyclerView can take the
 * size of its content. onMeasure calls measureChild for each adapter position in turn and reads
 * each result from the shared two-slot childSizes array. It adds up sizes along the orientation
 * and takes the first item's size on the other axis. An EXACTLY spec can then override either
 * axis, and a fixed amount per item plus the spacing is added last.
 */
package com.dornerex.store.base.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Added once per item along the layout direction in onMeasure, on top of the measured child
     * sizes.
     */
    private final int fixedChildSize = 42;
    /**
     * Gap between adjacent items; stays 0 with the one-argument constructor.
     */
    private int spacing;
    /**
     * Scratch output for measureChild: slot 0 is width and slot 1 is height, both with margins. It
     * keeps the last values written, so a position the recycler can't supply leaves the previous
     * item's numbers in place.
     */
    private int[] childSizes = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int spacing) {
        super(context, orientation, reverseLayout);
        this.spacing = spacing;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        // Vertical layouts add up heights and take width from item 0 only; horizontal layouts do
        // the reverse. With three 100×40 vertical items, height is 120 and width is 100.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            if (getOrientation() == VERTICAL) {
                height += childSizes[1];
                width = i == 0 ? childSizes[0] : width;
            } else {
                width += childSizes[0];
                height = i == 0 ? childSizes[1] : height;
            }
        }
        // An EXACTLY spec replaces the summed size; AT_MOST and UNSPECIFIED keep the content size,
        // with no clamping to the AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }
        // Every child adds a fixed size plus the spacing between children along the layout direction
        if (getOrientation() == HORIZONTAL) {
            setMeasuredDimension(width + count * fixedChildSize + (count - 1) * spacing, height);
        } else {
            setMeasuredDimension(width, height + count * fixedChildSize + (count - 1) * spacing);
        }
    }

    /**
     * Measures the view against specs built from the given ones, its padding and its layout
     * params, then writes width and height plus margins into dimensions. Any exception is printed
     * and leaves dimensions unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] dimensions) {
        try {
            View child = recycler.getViewForPosition(position);
            if (child != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        child.getPaddingLeft() + child.getPaddingRight(), p.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        child.getPaddingTop() + child.getPaddingBottom(), p.height);
                child.measure(childWidthSpec, childHeightSpec);
                dimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler once measured, so this manager holds no item
                // views after onMeasure.
                recycler.recycleView(child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
