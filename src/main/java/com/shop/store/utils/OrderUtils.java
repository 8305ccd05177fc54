/*
 * Static helpers used by order screens. Most forward to OrderStatus, DateUtils, DeliveryZoneNames,
 * CommonUtils or Md5Utils. A few add their own logic: titles for grouped status codes, fallbacks
 * when the package lookup fails, and a switch between countdown and timeout for unpaid orders. No
 * state is kept between calls.
 */
package com.shop.store.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.config.OrderStatus;
import com.dornerex.store.view.custom.CountDownTimerView;

public class OrderUtils {

    /**
     * 订单列表标题，status为单个状态码或MyOrdersActivity2各分页的状态组（如"1,2,12"）
     */
    public static String getStatusTitle(String status) {
        // The switch matches the whole string exactly, so "3,4" gets the fixed title, while "3" or
        // "4,3" falls through to OrderStatus. A null status throws NullPointerException, as any
        // switch on a null String does.
        switch (status) {
            case "1,2,12":
                return "报关中";
            case "3,4":
                return "待发货";
            case "10,11":
                return "已退款";
            default:
                return OrderStatus.getStatusLabel(status);
        }
    }

    public static String getStatusText(String status) {
        return OrderStatus.getStatusLabel(status);
    }

    public static String formatLogTime(String seconds) {
        return DateUtils.formatTime(seconds);
    }

    public static String getCityName(String cityId) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric id.
        return DeliveryZoneNames.getAreaName(Integer.parseInt(cityId));
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package is not found, in which case 0 is returned.
        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 压缩到32k以下后转成Base64字符串，用于上传图片
     */
    public static String bitmapToString(Bitmap bitmap) {
        // Base64.DEFAULT inserts line breaks into the output, so the upload receives a multi-line
        // string.
        return Base64.encodeToString(CommonUtils.compressBitmap(bitmap, false), Base64.DEFAULT);
    }

    public static String encodeBitmap(Bitmap bitmap) {
        return bitmapToString(bitmap);
    }

    /**
     * 密码先取SHA-1（十六进制大写），再取MD5
     */
    public static String encryptPassword(String password) {
        // getBytes uses the platform default charset, which is UTF-8 on Android, so a non-ASCII
        // password is hashed by its UTF-8 bytes.
        return Md5Utils.md5(new Sha1Digest().digestHex(password.getBytes()));
    }

    /**
     * 待付款订单的支付倒计时，seconds为剩余秒数；已超时则隐藏倒计时和支付栏，显示超时提示
     */
    public static void showCountdown(CountDownTimerView timerView, TextView overText, LinearLayout payLayout,
                                     long seconds) {
        // Zero counts as timed out. The positive branch changes no visibility, so the views keep
        // whatever state they already have.
        if (seconds > 0) {
            timerView.setTime(seconds);
            timerView.start();
        } else {
            timerView.setVisibility(View.GONE);
            overText.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
        }
    }
}
