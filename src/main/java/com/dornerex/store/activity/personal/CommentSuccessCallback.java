/*
 * After a comment is posted, shows a toast and then finishes the comment activity with RESULT_OK
 * and an empty intent.
 */
package com.dornerex.store.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.dornerex.store.base.request.ToastCallback;
import com.shop.store.utils.ToastUtils;

class CommentSuccessCallback extends ToastCallback {
    final CommentGoodsActivity activity;

    CommentSuccessCallback(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Object result) {
        // A result that is not a String makes this cast throw ClassCastException.
        onCommentSuccess((String)result);
    }

    public void onCommentSuccess(String result){
        ToastUtils.showToast("评论成功");

        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
