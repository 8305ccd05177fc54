// Stand-in for the Alipay SDK's pay task, class com.alipay.sdk.app.b (not served by any registry): answers every payment as cancelled unless a test sets the next result status, and reports no Alipay account.
package com.alipay.sdk.app;

import android.app.Activity;

public class b {

    private static String nextResultStatus = "6001";

    public b(Activity activity) {
    }

    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        String status = nextResultStatus;
        nextResultStatus = "6001";
        if ("9000".equals(status)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={" + status + "};memo={用户取消};result={}";
    }

    public boolean b() {
        return false;
    }
}
