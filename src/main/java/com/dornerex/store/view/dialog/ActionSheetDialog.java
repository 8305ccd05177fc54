package com.dornerex.store.view.dialog;

import android.content.Context;

public class ActionSheetDialog {

    public enum ActionSheetItemColor { Blue }

    public interface ActionSheetListener {
        void onPhotoSourceSelected(int from);
    }

    public ActionSheetDialog(Context context) {
    }

    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog setCancelable(boolean b) {
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean b) {
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, ActionSheetItemColor color, ActionSheetListener listener) {
        return this;
    }

    public void show() {
    }
}
