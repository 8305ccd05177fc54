/*
 * The push callback that MyApplication registers in its main process. Each incoming notification
 * is shown as it arrives, by calling doNotify on it, with nothing changed first.
 */
package com.dornerex.store.global;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

class PushNotifyCallback implements XGPushNotifactionCallback{

    final MyApplication application;

    PushNotifyCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void handleNotify(XGNotifaction notification) {
        // Displays the notification without changing its content.
        notification.doNotify();
    }
}
