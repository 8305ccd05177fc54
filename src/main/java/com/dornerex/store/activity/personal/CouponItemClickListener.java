/*
 * Turns a tap on a coupon into a selection result, but only when the coupon screen is in choose
 * mode and shows type 1 coupons; otherwise taps do nothing.
 */
package com.dornerex.store.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final MyCoupponActivity activity;

    CouponItemClickListener(MyCoupponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.chooseMode && activity.couponType == 1) {
            Intent intent = new Intent();
            // The tapped coupon goes back under COUPON_EXTRA with RESULT_OK; finishing delivers it
            // to the activity that started this one for a result.
            intent.putExtra(MyCoupponActivity.COUPON_EXTRA, activity.coupons.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
