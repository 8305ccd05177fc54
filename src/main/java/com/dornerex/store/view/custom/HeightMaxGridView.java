/*
 * GridView that ignores its parent's height limit and measures to the full height of its content.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HeightMaxGridView extends GridView {
    public HeightMaxGridView(Context context) {
        super(context);
    }

    public HeightMaxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 (Integer.MAX_VALUE >> 2) is the largest size a MeasureSpec holds, so AT_MOST
        // with it never cuts off rows.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
