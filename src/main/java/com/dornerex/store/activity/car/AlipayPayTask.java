/*
 * Runnable that passes the order string to b(activity).pay. It posts the returned result string to
 * EnsureOrderActivity's handler as a what=1 message, the code the result handler parses as a
 * payment result.
 */
package com.dornerex.store.activity.car;

import android.os.Message;

import com.alipay.sdk.app.b;

class AlipayPayTask implements Runnable {
    final EnsureOrderActivity activity;
    final String orderString;

    AlipayPayTask(EnsureOrderActivity activity, String orderString) {
        this.activity = activity;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        String result = new b(activity).pay(this.orderString);
        // A new Message is built each run; what=1 tells the handler to treat obj as a result
        // string.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
