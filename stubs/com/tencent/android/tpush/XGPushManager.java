// Stand-in for the XG push SDK's XGPushManager (not served by any registry): keeps the app's notification callback and hands it the notifications posted with postNotification.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    private static XGPushNotifactionCallback callback;
    private static int notificationId;

    private XGPushManager() {
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback notifactionCallback) {
        callback = notifactionCallback;
    }

    public static void postNotification(Context context, String title, String content) {
        XGNotifaction notifaction = new XGNotifaction(context, ++notificationId, title, content);
        if (callback != null) {
            callback.handleNotify(notifaction);
        } else {
            notifaction.doNotify();
        }
    }
}
