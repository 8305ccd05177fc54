/*
 * RoundImageView subclass with no behaviour of its own; both constructors just pass their
 * arguments to the parent.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
