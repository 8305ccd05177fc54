/*
 * This title bar exposes friendlier names over MidTitleBar, and each method forwards to exactly
 * one MidTitleBar method. Several are aliases: setTitle(String) and setTitleText(String) both call
 * setMidTitle, and setTitle(int), setTitleRes and setTitleText(int) all call setMidTitleRes.
 * setRightTextColor and setRightTextColorRes both call setRightTitleColor. The login screens in
 * this document use setTitleText(String).
 */
package com.dornerex.store.base.presenter;

import android.view.View;

public class AtyTitleBar extends MidTitleBar {

    public void setTitle(String title) {
        setMidTitle(title);
    }

    public void setTitle(int strRes) {
        setMidTitleRes(strRes);
    }

    public void setTitleRes(int strRes) {
        setMidTitleRes(strRes);
    }

    public void setTitleText(String title) {
        setMidTitle(title);
    }

    public void setTitleText(int strRes) {
        setMidTitleRes(strRes);
    }

    /**
     * The argument is passed unchanged to setMidTitleColor, so it must be whatever kind of color
     * value that method expects.
     */
    public void setTitleColorRes(int colorRes) {
        setMidTitleColor(colorRes);
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundRes(colorRes);
    }

    public void setLeftImage(int iconRes, View.OnClickListener listener) {
        setLeftIcon(iconRes, listener);
    }

    public void setRightImage(int iconRes, View.OnClickListener listener) {
        setRightIcon(iconRes, listener);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        setRightTitle(text, listener);
    }

    public void setRightText(int strRes, View.OnClickListener listener) {
        setRightTitleRes(strRes, listener);
    }

    public void setRightTextColor(int colorRes) {
        setRightTitleColor(colorRes);
    }

    /**
     * This is identical to setRightTextColor; both forward the same value to setRightTitleColor.
     */
    public void setRightTextColorRes(int colorRes) {
        setRightTitleColor(colorRes);
    }
}
