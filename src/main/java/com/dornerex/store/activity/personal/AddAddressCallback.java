/*
 * Handles a successful add-address request. setValue casts the result to a String and passes it to
 * onAddSuccess, which logs and then finishes the add-address activity with RESULT_OK and an empty
 * intent.
 */
package com.dornerex.store.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.AppLog;

class AddAddressCallback extends ToastCallback {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object result) {
        // A result that is not a String makes this cast throw ClassCastException.
        onAddSuccess((String)result);
    }

    public void onAddSuccess(String result){
        AppLog.logInfo("===========================添加成功");
        Intent intent = new Intent();
        // The result is set before finish so the activity closes carrying RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
