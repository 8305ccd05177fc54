/*
 * Subclass of TextView whose constructors and onDraw only delegate to the parent, so it renders
 * exactly like a plain TextView.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleTextView extends TextView {
    public TitleTextView(Context context){
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
