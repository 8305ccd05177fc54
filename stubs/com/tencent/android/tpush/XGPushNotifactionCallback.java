// Stand-in for the XG push SDK's XGPushNotifactionCallback (not served by any registry): lets the app handle each incoming notification.
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {

    void handleNotify(XGNotifaction notifaction);
}
