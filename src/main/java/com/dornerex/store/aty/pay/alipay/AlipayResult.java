/*
 * Extracts the resultStatus value from an Alipay result string whose parts are separated by
 * semicolons.
 */
package com.dornerex.store.aty.pay.alipay;

import android.text.TextUtils;

public class AlipayResult {

    private static final String STATUS_KEY = "resultStatus={";

    private String rawResult;
    private String resultStatus;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith(STATUS_KEY)) {
                // Example: the part "resultStatus={42}" yields "42", the text between the key's
                // brace and the last "}". With empty input or no matching part, the status stays
                // null.
                resultStatus = param.substring(STATUS_KEY.length(), param.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
