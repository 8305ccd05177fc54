/*
 * Labeled input row that inflates a label and an EditText from layout_pw into this LinearLayout
 * and fills them from the labelText, hintText and isPassword XML attributes. In password mode the
 * field starts masked with a closed-eye icon on its right, and touches go to a
 * PasswordVisibilityTouchListener given this view. passwordHidden and editText are package-private
 * for that listener.
 */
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

    /**
     * Starts true to match the masked state the constructor sets in password mode.
     */
    boolean passwordHidden = true;
    private TextView textView;
    EditText editText;

    public I13YHEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because the findViewById calls below look up ids inside this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_pw, this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.I13YHEditText, 0, 0);
        String labelText = attributes.getString(R.styleable.I13YHEditText_labelText);
        String hintText = attributes.getString(R.styleable.I13YHEditText_hintText);
        boolean isPassword = attributes.getBoolean(R.styleable.I13YHEditText_isPassword, false);
        // recycle() hands the TypedArray back for reuse, so all three values are read before it.
        attributes.recycle();
        textView = (TextView) findViewById(R.id.tv_login_pw);
        editText = (EditText) findViewById(R.id.et_login_pw);
        textView.setText(labelText);
        editText.setHint(hintText);
        if (isPassword) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pw_eye_hide, 0);
            editText.setOnTouchListener(new PasswordVisibilityTouchListener(this));
        }
    }

    public I13YHEditText(Context context) {
        this(context, null);
    }

    public I13YHEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTextViewText(String text) {
        textView.setText(text);
    }

    /**
     * Resolves a string resource id and passes the text to the String overload, as the other int
     * overloads do.
     */
    public void setTextViewText(int text) {
        this.setTextViewText(getContext().getString(text));
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setEditTextHint(int hint) {
        this.setEditTextHint(getContext().getString(hint));
    }

    public void setEditTextString(String text) {
        editText.setText(text);
        // Puts the cursor after the new text; text must be non-null, since its length is read.
        editText.setSelection(text.length());
    }

    public void setEditTextString(int text) {
        this.setEditTextString(getContext().getString(text));
    }

    public void setText4Et(String str) {
        editText.setText(str);
        editText.setSelection(str.length());
    }

    public void setTextWatcher4Et(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public String getTextString() {
        return editText.getText().toString();
    }
}
