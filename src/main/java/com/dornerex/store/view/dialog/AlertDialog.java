/*
 * Builds a centered alert on a plain Dialog through a fluent chain. builder() must run first,
 * because it inflates the layout and creates the dialog that every setter and show() use. The
 * setters fill in text and record which parts were requested, and show() then decides visibility
 * and button backgrounds from those flags. Titles, messages and button labels given as empty
 * strings fall back to built-in default text. A button click runs the caller's listener, if there
 * is one, and then dismisses the dialog.
 */
package com.dornerex.store.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.R;

public class AlertDialog {
    private Context context;
    Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private Button posButton, negButton;
    private ImageView lineImage;

    /**
     * These flags are set by the setters and read only by applyVisibility. They are never reset,
     * so calling a setter twice keeps its part shown.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPosButton = false;
    private boolean hasNegButton = false;

    private LinearLayout contentLayout;
    private Display display;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept so builder() can size the content to a fraction of the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);

        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        titleView = (TextView) view.findViewById(R.id.txt_title);
        // Every part starts hidden, and applyVisibility shows only what was asked for.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negButton = (Button) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);
        lineImage = (ImageView) view.findViewById(R.id.img_line);
        lineImage.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Content width is 85% of the display width; for example, 1080 px gives (int)(918.0) = 918
        // px. The height wraps the content.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AlertDialog setTitle(String title) {
        hasTitle = true;
        // Only the exact empty string is replaced with the default text; any other value,
        // including whitespace, is shown as given.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialog setMsg(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPosButton = true;

        if ("".equals(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }
        // Each call replaces the button's previous click listener, so the last registration wins.
        posButton.setOnClickListener(new PositiveClickListener(this, listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegButton = true;

        if ("".equals(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }
        negButton.setOnClickListener(new NegativeClickListener(this, listener));
        return this;
    }

    private void applyVisibility() {
        // With neither a title nor a message set, a default title is shown so the dialog is never
        // blank.
        if (!(hasTitle || hasMessage)) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // With no button requested, a lone positive button appears with default text and a
        // listener that only dismisses.
        if (!(hasPosButton || hasNegButton)) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            posButton.setOnClickListener(new DismissOnlyClickListener(this));
        }

        // Two buttons get left and right backgrounds plus the divider line; a single button gets
        // the one-button background.
        if (hasPosButton && hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            lineImage.setVisibility(View.VISIBLE);
        }

        if (hasPosButton && !hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!hasPosButton && hasNegButton) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        // Visibility is applied at show time, so every setter called before show() takes effect
        // regardless of call order.
        applyVisibility();
        dialog.show();
    }
}
