/*
 * Shows short toasts through the MyApplication instance, so callers need no Context. Every alias
 * funnels into show(String) or show(int), and showOn takes an explicit context instead.
 */
package com.shop.store.utils;

import android.content.Context;
import android.widget.Toast;

import com.dornerex.store.global.MyApplication;

public class ToastUtils {

    public static void show(String text) {
        showOn(MyApplication.getInstance(), text);
    }

    public static void show(int resId) {
        // The id is resolved with the application's resources, so an unknown id throws
        // Resources.NotFoundException.
        show(MyApplication.getInstance().getString(resId));
    }

    public static void showOn(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShortToast(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }
}
