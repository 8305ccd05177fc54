/*
 * Adds a centre title to TitleBar, inflated from its own view stub on first use and then reused by
 * every setter.
 */
package com.dornerex.store.base.presenter;

import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.global.MyApplication;

public class MidTitleBar extends TitleBar {


    /**
     * Null until the first setter runs; each setter goes through ensureMidTitleView before
     * touching it.
     */
    private TextView midTitleView;


    public void setMidTitle(String title){
        ensureMidTitleView();
        midTitleView.setText(title);
    }

    public void setMidTitleRes(int res){
        ensureMidTitleView();
        midTitleView.setText(res);
    }

    public void setMidTitleColor(int colorRes){
        ensureMidTitleView();
        // colorRes is a color resource id, resolved through the application's resources, not a
        // color value.
        midTitleView.setTextColor(MyApplication.getInstance().getResources().getColor(colorRes));
    }

    public void setMidIcon(int iconRes) {
        ensureMidTitleView();
        // Puts the icon at the end side and clears any other compound drawables on the title.
        midTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    /**
     * Inflates the stub only once, because the cached view is reused afterwards; requires the root
     * view to be set.
     */
    private void ensureMidTitleView() {
        if (midTitleView == null) {
            midTitleView = findTextView(R.id.vs_title_mid, R.id.title_mid);
        }
    }
}
