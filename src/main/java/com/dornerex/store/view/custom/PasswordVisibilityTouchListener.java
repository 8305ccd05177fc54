/*
 * Toggles I13YHEditText's password visibility when a finger lifts over the right-hand compound
 * drawable. It switches between plain and masked text, swaps the eye icon, and flips
 * passwordHidden to track the new state.
 */
package com.dornerex.store.view.custom;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.dornerex.store.R;

class PasswordVisibilityTouchListener implements View.OnTouchListener {

    final I13YHEditText passwordEdit;

    PasswordVisibilityTouchListener(I13YHEditText passwordEdit) {
        this.passwordEdit = passwordEdit;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Compound drawables come in left, top, right, bottom order, so index 2 is the right-hand
        // icon.
        final Drawable drawable = passwordEdit.editText.getCompoundDrawables()[2];
        // Only a lift counts, and only inside the icon's strip: width 600, right padding 20 and a
        // 48 px icon accept x above 532.
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > passwordEdit.editText.getWidth() - passwordEdit.editText.getPaddingRight() - drawable.getIntrinsicWidth()) {
            if (passwordEdit.passwordHidden) {
                // 设置显示
                passwordEdit.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // This call sets all four compound drawables, leaving only the right-hand eye
                // icon.
                passwordEdit.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pw_eye_show, 0);
            } else {
                // 设置隐藏
                passwordEdit.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEdit.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pw_eye_hide, 0);
            }
            // 取反
            passwordEdit.passwordHidden = !passwordEdit.passwordHidden;
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // normally.
        return false;
    }
}
