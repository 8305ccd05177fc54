/*
 * Divider decoration drawn with a solid GradientDrawable, colored from a color resource and sized
 * from one value.
 */
package com.dornerex.store.base.decoration;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class DividerItemDecoration extends com.dornerex.store.view.custom.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int size, int colorRes) {
        super(context, orientation);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(colorRes));
        // Width and height both take size, so the drawable is a size-by-size square.
        drawable.setSize(size, size);
        setDivider(drawable);
    }
}
