/*
 * Custom title bar built in code from styled attributes. It contains a left text button aligned
 * left, a right text button aligned right, and a title centered in the parent. The constructor
 * reads every attribute, creates and styles the three TextViews, adds them with RelativeLayout
 * rules, and attaches click handlers that receive this bar. Public setters then change the title
 * and the right button after creation.
 */
package com.dornerex.store.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornerex.store.R;

public class TopBar extends RelativeLayout {

    private int leftTextColor;
    private Drawable leftBackground;
    private String leftText;
    private float leftTextSize;
    private int rightTextColor;
    private Drawable rightBackground;
    private String rightText;
    private int rightTextSize;
    private String titleText;
    private int titleTextColor;
    private int titleTextSize;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private boolean leftVisible;
    private boolean rightVisible;
    private LayoutParams leftParams;
    private LayoutParams rightParams;
    private LayoutParams titleParams;
    /**
     * Null until setTopBarOnclickListener is called.
     */
    TopBarClickListener clickListener;

    public interface TopBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public void setTopBarOnclickListener(TopBarClickListener topBarListener) {
        this.clickListener = topBarListener;
    }

    public void setTitleText(String text) {
        this.titleText = text;
        // titleView is always created in the constructor, so this can be called any time after
        // construction.
        titleView.setText(titleText);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when it is
     * toggled.
     */
    public void setRightButtonVisible(boolean visible) {
        if (visible) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /**
     * setBackground used below was added in API 16, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);

        // A color default of 0 is fully transparent, so text with no color attribute does not
        // show.
        leftTextColor = ta.getColor(R.styleable.TopBar_leftTextColor, 0);
        leftBackground = ta.getDrawable(R.styleable.TopBar_leftBackground);
        leftText = ta.getString(R.styleable.TopBar_leftText);
        // Sizes are read as plain integers and later passed to setTextSize, which treats them as
        // sp; an attribute of 16 gives 16 sp, and a missing one gives 0.
        leftTextSize = ta.getInt(R.styleable.TopBar_leftTextSize, 0);

        rightTextColor = ta.getColor(R.styleable.TopBar_rightTextColor, 0);
        rightBackground = ta.getDrawable(R.styleable.TopBar_rightBackground);
        rightText = ta.getString(R.styleable.TopBar_rightText);
        rightTextSize = ta.getInt(R.styleable.TopBar_rightTextSize, 0);

        titleText = ta.getString(R.styleable.TopBar_titleText);
        titleTextColor = ta.getColor(R.styleable.TopBar_titleTextColor, 0);
        titleTextSize = ta.getInt(R.styleable.TopBar_titleTextSize, 0);

        // Both buttons are shown unless the attribute explicitly sets false.
        leftVisible = ta.getBoolean(R.styleable.TopBar_leftVisible, true);
        rightVisible = ta.getBoolean(R.styleable.TopBar_rightVisible, true);

        ta.recycle();

        leftButton = new TextView(context);
        rightButton = new TextView(context);
        titleView = new TextView(context);

        leftButton.setText(leftText);
        leftButton.setTextColor(leftTextColor);
        leftButton.setTextSize(leftTextSize);
        leftButton.setBackground(leftBackground);
        // Padding values are raw pixels, not dp, so they look smaller on dense screens.
        leftButton.setPadding(10,10,10,10);

        rightButton.setText(rightText);
        rightButton.setTextColor(rightTextColor);
        rightButton.setTextSize(rightTextSize);
        rightButton.setBackground(rightBackground);
        rightButton.setGravity(Gravity.CENTER_VERTICAL);
        rightButton.setPadding(24,10,24,10);

        titleView.setText(titleText);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(titleTextSize);
        titleView.setGravity(Gravity.CENTER);

        this.setBackgroundColor(Color.WHITE);

        leftParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        addView(leftButton, leftParams);

        rightParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(rightButton, rightParams);

        titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The title is centered in the whole bar regardless of button widths, so a long title can
        // overlap the buttons.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        addView(titleView, titleParams);

        if(!rightVisible){
            rightButton.setVisibility(View.INVISIBLE);
        }

        if(!leftVisible){
            leftButton.setVisibility(View.INVISIBLE);
        }

        // Each handler is given this bar; the one it reaches through depends on clickListener
        // being set.
        leftButton.setOnClickListener(new TopBarPrimaryClickListener(this));
        rightButton.setOnClickListener(new TopBarSecondaryClickListener(this));


    }


}
