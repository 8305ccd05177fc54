/*
 * Fills the coupon list with loaded coupons of one type and toggles the empty view. It creates the
 * adapter on the first load and reuses it afterwards.
 */
package com.dornerex.store.activity.personal;

import android.view.View;

import com.dornerex.store.adapter.CouponAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Coupon;

import java.util.List;

class CouponListCallback extends ToastCallback<List<Coupon>> {
    final MyCoupponActivity activity;
    final int type;

    CouponListCallback(MyCoupponActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void setValue(List<Coupon> result) {
        // The activity keeps this same list so item clicks index into exactly what the adapter
        // shows.
        activity.coupons = result;

        if (activity.couponAdapter == null) {
            activity.couponAdapter = new CouponAdapter(activity, activity.coupons, type);
            activity.couponListView.setAdapter(activity.couponAdapter);
        } else {
            // The reused adapter gets the new type before setData, so it already holds the type
            // when the new rows arrive.
            activity.couponAdapter.type = type;
            activity.couponAdapter.setData(activity.coupons);
        }

        activity.emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setText(String text) {
        super.setText(text);

        if (activity.couponAdapter != null) {
            activity.couponAdapter.getData().clear();
            activity.couponAdapter.notifyDataSetChanged();
        }
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
