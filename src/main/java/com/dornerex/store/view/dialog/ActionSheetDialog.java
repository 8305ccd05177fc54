/*
 * Builder for a bottom action sheet. The constructor reads the default display, builder() inflates
 * the layout and creates the Dialog, addSheetItem appends one tappable row per call, and show
 * displays the result. builder() must run before setCancelable, setCanceledOnTouchOutside,
 * addSheetItem or show, because dialog and contentLayout stay null until then.
 */
package com.dornerex.store.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.R;

/**
 * 底部弹出的选项列表，带取消按钮
 */
public class ActionSheetDialog {
    private Context context;
    /**
     * Package-private, so other classes in this package can reach the dialog.
     */
    Dialog dialog;
    private LinearLayout contentLayout;
    private Display display;

    /**
     * Each constant holds a hex colour string that addSheetItem parses with Color.parseColor.
     */
    public enum ActionSheetItemColor {
        Blue("#037BFF");

        private String name;

        ActionSheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface ActionSheetListener {
        void onItemClick(int position);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // A minimum width equal to the display width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());

        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new DismissClickListener(this));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Anchors the window to the bottom-left corner; because the content is full width, the
        // sheet lies along the bottom edge.
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一项，点击时回调其序号（从1开始）
     */
    public ActionSheetDialog addSheetItem(String text, ActionSheetItemColor color, ActionSheetListener listener) {
        // Positions are 1-based and follow insertion order: with the content layout starting
        // empty, the first item gets 1 and the third gets 3.
        int position = contentLayout.getChildCount() + 1;
        float scale = context.getResources().getDisplayMetrics().density;

        TextView itemView = new TextView(context);
        itemView.setText(text);
        itemView.setTextSize(18);
        itemView.setGravity(Gravity.CENTER);
        itemView.setTextColor(Color.parseColor(color.getName()));
        itemView.setBackgroundColor(Color.WHITE);
        // Converts 45 dp to pixels with rounding: at density 2.0, 45 * 2.0 + 0.5 = 90.5, which the
        // cast truncates to 90 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * scale + 0.5f));
        // Leaves a 1-pixel gap below each row.
        params.bottomMargin = 1;
        itemView.setLayoutParams(params);
        itemView.setOnClickListener(new ActionSheetItemClickListener(this, listener, position));
        contentLayout.addView(itemView);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
