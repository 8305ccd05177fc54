package com.dornerex.store.view.custom;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.dornerex.store.R;

class PasswordVisibilityTouchListener implements View.OnTouchListener {

    final I13YHEditText editText;

    PasswordVisibilityTouchListener(I13YHEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final Drawable drawable = editText.EditText.getCompoundDrawables()[2];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > editText.EditText.getWidth() - editText.EditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
            if (editText.passwordHidden) {
                // 设置显示
                editText.EditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                editText.EditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pw_eye_show, 0);
            } else {
                // 设置隐藏
                editText.EditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.EditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pw_eye_hide, 0);
            }
            // 取反
            editText.passwordHidden = !editText.passwordHidden;
        }
        return false;
    }
}
