/*
 * Lays out child TextViews left to right, wrapping to a new row when the next child would pass the
 * width. onMeasure pads and measures each child at natural size, counts rows, and sizes the
 * layout. onLayout repeats the same wrapping arithmetic to place each child.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XCFlowLayout extends ViewGroup {

    private static final int PADDING_H = 12;
    private static final int PADDING_V = 8;
    private static final int MARGIN_START = 3;
    private static final int SPACING = 10;

    public XCFlowLayout(Context context) {
        super(context);
    }

    public XCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Every child is cast to TextView, so adding any other view type throws
        // ClassCastException.
        int count = getChildCount();
        int width = r - l;
        int x = MARGIN_START;
        int line = 1;


        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) getChildAt(i);
            int mw = textView.getMeasuredWidth();
            int mh = textView.getMeasuredHeight();
            x += mw + SPACING;
            if (x > width) {
                x = MARGIN_START + mw;
                line++;
            }
            // Rows are a fixed pitch of child height plus spacing, so the bottom of row 1 sits at
            // mh + 10.
            int y = line * (mh + SPACING);
            if (i == 0) {
                // The first child is shifted left by SPACING, so its left edge lands on
                // MARGIN_START: 113 - 100 - 10 = 3.
                textView.layout(x - mw - SPACING, y - mh, x - SPACING, y);
            } else {
                textView.layout(x - mw, y - mh, x, y);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The wrap width is six pixels narrower than the width onLayout wraps against, so measure
        // and layout can disagree near the edge.
        int width = MeasureSpec.getSize(widthMeasureSpec) - MARGIN_START * 2;
        int height = 0;
        int rows = 1;
        int lineWidth = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setPadding(PADDING_H, PADDING_V, PADDING_H, PADDING_V);
            // Zero specs are UNSPECIFIED, so each child takes its natural size with no width
            // limit.
            view.measure(0, 0);

            int mw = view.getMeasuredWidth();
            int mh = view.getMeasuredHeight();

            lineWidth = lineWidth + mw + SPACING;
            if (lineWidth > width) {
                rows++;
                lineWidth = mw;
            }

            // Height uses the current child's height for every row, so it is correct only when all
            // children are equally tall.
            height = rows * (mh + SPACING);
        }

        // The reported width is the spec size minus the margins whatever the spec mode, and with
        // no children the height is 0.
        setMeasuredDimension(width, height);
    }
}
