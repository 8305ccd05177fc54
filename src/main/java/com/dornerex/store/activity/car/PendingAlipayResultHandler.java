/*
 * Handles pay and check messages for PendingPaymentActivity. It differs from the order-screen
 * handler only in calling notifyPaymentChanged("1,2,12") on status "9000". what=1 parses the
 * posted string with AlipayResult: "9000" and any other status besides "8000" open
 * WXPayEntryActivity with ALI_PAY_RESULT true or false, and "8000" only toasts. what=2 toasts the
 * posted value.
 */
package com.dornerex.store.activity.car;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dornerex.store.aty.pay.alipay.AlipayResult;
import com.dornerex.store.wxapi.WXPayEntryActivity;

class PendingAlipayResultHandler extends Handler {
    final PendingPaymentActivity activity;

    PendingAlipayResultHandler(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The activity is finished for every message code before the switch runs.
        activity.finish();
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra("com.dornerex.store.IS_PAY_ALI", true);
        switch (msg.what) {
            case 1:
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // A null status from parseResult matches neither code and takes the final else.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
                    intent.putExtra("com.dornerex.store.ALI_PAY_RESULT", true);
                    // The call is static and happens only in this branch, before the result screen
                    // starts.
                    PendingPaymentActivity.notifyPaymentChanged("1,2,12");
                    activity.startActivity(intent);
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(activity, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    intent.putExtra("com.dornerex.store.ALI_PAY_RESULT", false);
                    activity.startActivity(intent);
                    return;
                }
            case 2:
                Toast.makeText(activity, "\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + msg.obj, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
