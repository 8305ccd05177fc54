/*
 * Checks connectivity for an activity and, when there is none, shows an alert dialog with a
 * settings button and a cancel button.
 */
package com.shop.store.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import com.dornerex.store.R;

public class NetworkCheckUtils {

	private ConnectivityManager connectivityManager; // 检测网络管理器
	private LinearLayout layout;
	private static AlertDialog.Builder dialogBuilder = null;
	
	private void placeholder(){
	}

	/**
	 * 判断网络是否可用，不可用时弹出提示对话框
	 * 
	 * @param activity 当前Activity
	 * @return 网络是否可用
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		// NetworkUtils decides whether the network is available; this method only adds the dialog
		// when the answer is false.
		boolean isAvailable = NetworkUtils.isNetworkAvailable(activity);
		if (!isAvailable) {
			showNetworkDialog(activity);
		}
		return isAvailable;
	}

	public static void showNetworkDialog(Activity activity) {
		// A new builder is created on each call and stored in the static field, replacing any
		// earlier one.
		dialogBuilder = new AlertDialog.Builder(activity);

		if (dialogBuilder != null) {
			dialogBuilder.setIcon(R.drawable.icon2);
			dialogBuilder.setTitle("网络提示信息");
			dialogBuilder.setMessage(R.string.net_hint);
			dialogBuilder.setPositiveButton("去设置", new SettingsClickListener(activity));
			dialogBuilder.setNegativeButton("取消", new CancelClickListener());

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
		}
	}
}
