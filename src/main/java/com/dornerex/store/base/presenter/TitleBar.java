/*
 * Fills a title bar whose four text slots (left, left sub, right, right sub) each live in a
 * ViewStub under the title_root view. Each slot is inflated lazily by the first setter that
 * touches it and cached in a field, so text, icon and color setters for the same slot share one
 * TextView. setRootView must be called before any setter, since every lookup starts from rootView;
 * the padding resets need their slot to exist already.
 */
package com.dornerex.store.base.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.global.MyApplication;

public class TitleBar extends RootViewHolder {
    /**
     * The title_root view, looked up once under rootView and shared by all slot lookups and
     * setBackgroundRes.
     */
    private ViewGroup titleRootView;
    /**
     * Shared by setLeftTitle, setLeftIcon and setLeftTitleColor, so text and icon end up on the
     * same view.
     */
    private TextView leftTitleView;
    private TextView leftSubTitleView;
    private TextView rightTitleView;
    private TextView rightSubTitleView;

    public void setLeftTitle(String title, View.OnClickListener listener) {
        if (leftTitleView == null) {
            leftTitleView = inflateAndFind(R.id.vs_title_left_level1, R.id.title_left_level1);
        }
        // A null listener leaves any earlier click listener on the view in place.
        applyText(leftTitleView, title, listener);
    }

    public void setLeftTitleRes(int strRes, View.OnClickListener listener) {
        // strRes is resolved through the application context before being set as text.
        setLeftTitle(MyApplication.getInstance().getString(strRes), listener);
    }

    public void setLeftIcon(int iconRes, View.OnClickListener listener) {
        if (leftTitleView == null) {
            leftTitleView = inflateAndFind(R.id.vs_title_left_level1, R.id.title_left_level1);
        }
        // Left-side slots put their icon at the start; a later icon call on this view replaces it.
        applyDrawable(leftTitleView, iconRes, listener, true);
    }

    public void setLeftSubTitle(String subTitle, View.OnClickListener listener) {
        if (leftSubTitleView == null) {
            leftSubTitleView = inflateAndFind(R.id.vs_title_left_level2, R.id.title_left_level2);
        }
        applyText(leftSubTitleView, subTitle, listener);
    }

    public void setLeftSubTitleRes(int strRes, View.OnClickListener listener) {
        setLeftSubTitle(MyApplication.getInstance().getString(strRes), listener);
    }

    public void setLeftSubIcon(int iconRes, View.OnClickListener listener) {
        if (leftSubTitleView == null) {
            leftSubTitleView = inflateAndFind(R.id.vs_title_left_level2, R.id.title_left_level2);
        }
        applyDrawable(leftSubTitleView, iconRes, listener, true);
    }

    public void setRightTitle(String rightTitle, View.OnClickListener listener) {
        if (rightTitleView == null) {
            rightTitleView = inflateAndFind(R.id.vs_title_right_level1, R.id.title_right_level1);
        }
        applyText(rightTitleView, rightTitle, listener);
    }

    public void setRightTitleRes(int strRes, View.OnClickListener listener) {
        setRightTitle(MyApplication.getInstance().getString(strRes), listener);
    }

    public void setRightIcon(int iconRes, View.OnClickListener listener) {
        if (rightTitleView == null) {
            rightTitleView = inflateAndFind(R.id.vs_title_right_level1, R.id.title_right_level1);
        }
        // Right-side slots put their icon at the end instead of the start.
        applyDrawable(rightTitleView, iconRes, listener, false);
    }

    public void setRightSubTitle(String rightSubTitle, View.OnClickListener listener) {
        if (rightSubTitleView == null) {
            rightSubTitleView = inflateAndFind(R.id.vs_title_right_level2, R.id.title_right_level2);
        }
        applyText(rightSubTitleView, rightSubTitle, listener);
    }

    public void setRightSubTitleRes(int strRes, View.OnClickListener listener) {
        setRightSubTitle(MyApplication.getInstance().getString(strRes), listener);
    }

    public void setRightSubIcon(int iconRes, View.OnClickListener listener) {
        if (rightSubTitleView == null) {
            rightSubTitleView = inflateAndFind(R.id.vs_title_right_level2, R.id.title_right_level2);
        }
        applyDrawable(rightSubTitleView, iconRes, listener, false);
    }

    /**
     * Only valid after a left-title setter has created the view; it uses the field as it stands.
     */
    public void resetLeftTitlePadding() {
        applyDrawablePadding(leftTitleView);
    }

    public void resetLeftSubPadding() {
        applyDrawablePadding(leftSubTitleView);
    }

    public void resetRightTitlePadding() {
        applyDrawablePadding(rightTitleView);
    }

    public void resetRightSubPadding() {
        applyDrawablePadding(rightSubTitleView);
    }

    /**
     * Looks up title_root if needed, so this works before any slot has been inflated.
     */
    public void setBackgroundRes(int bgRes) {
        ensureRootView();
        titleRootView.setBackgroundResource(bgRes);
    }

    public void setLeftTitleColor(int colorRes) {
        if (leftTitleView == null) {
            leftTitleView = inflateAndFind(R.id.vs_title_left_level1, R.id.title_left_level1);
        }
        applyTextColor(leftTitleView, colorRes);
    }

    public void setLeftSubTitleColor(int colorRes) {
        if (leftSubTitleView == null) {
            leftSubTitleView = inflateAndFind(R.id.vs_title_left_level2, R.id.title_left_level2);
        }
        applyTextColor(leftSubTitleView, colorRes);
    }

    public void setRightTitleColor(int colorRes) {
        if (rightTitleView == null) {
            rightTitleView = inflateAndFind(R.id.vs_title_right_level1, R.id.title_right_level1);
        }
        applyTextColor(rightTitleView, colorRes);
    }

    public void setRightSubTitleColor(int colorRes) {
        if (rightSubTitleView == null) {
            rightSubTitleView = inflateAndFind(R.id.vs_title_right_level2, R.id.title_right_level2);
        }
        applyTextColor(rightSubTitleView, colorRes);
    }

    /**
     * colorRes is a resource id; getColor resolves it to the actual color value.
     */
    protected void applyTextColor(TextView textView, int colorRes) {
        textView.setTextColor(MyApplication.getInstance().getResources()
                .getColor(colorRes));
    }

    /**
     * A ViewStub is replaced by its layout when inflated, so looking up the same stub id again
     * finds nothing; callers therefore cache the returned view and call this once per slot.
     */
    protected TextView inflateAndFind(int stubRes, int viewRes) {
        ensureRootView();

        View inflatedTitle = ((ViewStub)titleRootView.findViewById(stubRes)).inflate();

        // viewRes must be an id inside the stub's layout.
        return (TextView) inflatedTitle.findViewById(viewRes);
    }

    /**
     * Lets subclasses such as MidTitleBar reach the stub inflation for their own slots.
     */
    protected TextView findTextView(int stubRes, int itemRes) {
        return inflateAndFind(stubRes, itemRes);
    }

    private void applyText(TextView textview, String subTitle, View.OnClickListener listener) {
        textview.setText(subTitle);

        // Only a non-null listener is set, so passing null keeps the current one.
        if (listener != null) {
            textview.setOnClickListener(listener);
        }
    }

    private void applyDrawablePadding(TextView tv) {
        tv.setCompoundDrawablePadding(MyApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_text_drawable_padding));
    }

    /**
     * With left true the icon goes at the start, otherwise at the end; the other three drawable
     * positions are cleared either way.
     */
    private void applyDrawable(TextView textview, int iconRes, final View.OnClickListener listener, boolean left) {

        if (left) {
            textview.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        } else {
            textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        }
        if (listener != null) {
            textview.setOnClickListener(listener);
        }
    }

    private void ensureRootView() {
        if (titleRootView == null) {
            // Requires rootView to be set first; the result is kept for every later lookup.
            titleRootView = (ViewGroup) rootView.findViewById(R.id.title_root);
        }
    }
}
