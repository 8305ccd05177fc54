/*
 * Runnable that calls b(activity).b(), boxes the boolean it returns and posts it to the activity's
 * handler as a what=2 message.
 */
package com.dornerex.store.activity.car;

import android.os.Message;

import com.alipay.sdk.app.b;

class AlipayCheckTask2 implements Runnable {
    final EnsureOrderActivity activity;

    AlipayCheckTask2(EnsureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isExist = new b(activity).b();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = Boolean.valueOf(isExist);
        // The result goes through the handler, so any UI work happens on the handler's thread
        // rather than here.
        activity.handler.sendMessage(msg);
    }
}
