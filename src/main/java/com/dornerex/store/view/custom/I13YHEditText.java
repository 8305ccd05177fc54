package com.dornerex.store.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.R;

public class I13YHEditText extends LinearLayout {

    boolean passwordHidden = true;
    private TextView TextView;
    EditText EditText;

    public I13YHEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_pw, this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.I13YHEditText, 0, 0);
        String textStr = attributes.getString(0);
        String textStr2 = attributes.getString(1);
        boolean isPw = attributes.getBoolean(2, false);
        attributes.recycle();
        TextView = (TextView) findViewById(R.id.tv_login_pw);
        EditText = (EditText) findViewById(R.id.et_login_pw);
        TextView.setText(textStr);
        EditText.setHint(textStr2);
        if (isPw) {
            EditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            EditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pw_eye_hide, 0);
            EditText.setOnTouchListener(new PasswordVisibilityTouchListener(this));
        }
    }

    public I13YHEditText(Context context) {
        this(context, null);
    }

    public I13YHEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTextViewText(String text) {
        TextView.setText(text);
    }

    public void setTextViewText(int text) {
        this.setTextViewText(getContext().getString(text));
    }

    public void setEditTextHint(String hint) {
        EditText.setHint(hint);
    }

    public void setEditTextHint(int hint) {
        this.setEditTextHint(getContext().getString(hint));
    }

    public void setEditTextString(String text) {
        EditText.setText(text);
        EditText.setSelection(text.length());
    }

    public void setEditTextString(int text) {
        this.setEditTextString(getContext().getString(text));
    }

    public void setText4Et(String str) {
        EditText.setText(str);
        EditText.setSelection(str.length());
    }

    public void setTextWatcher4Et(TextWatcher textWatcher) {
        EditText.addTextChangedListener(textWatcher);
    }

    public String getTextString() {
        return EditText.getText().toString();
    }
}
