/*
 * Fills PendingPaymentActivity's logistics list with the fetched entries. On success it hides the
 * tv_wuliu_genzong view, and on an error text it shows that view.
 */
package com.dornerex.store.activity.car;

import android.view.View;

import com.dornerex.store.R;
import com.dornerex.store.adapter.LogisticsTimelineAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.view.custom.ListViewScrollView;

import java.util.ArrayList;

class LogisticsCallback extends ToastCallback<ArrayList> {
    final PendingPaymentActivity activity;

    LogisticsCallback(PendingPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(ArrayList arrayList) {
        activity.findViewById(R.id.tv_wuliu_genzong).setVisibility(View.GONE);
        // The adapter is created and attached to lv_wuliu only once. Later results only replace
        // its data, so the list keeps the same adapter instance across refreshes.
        if (activity.logisticsAdapter == null) {
            activity.logisticsAdapter = new LogisticsTimelineAdapter(activity, arrayList);
            ((ListViewScrollView) activity.findViewById(R.id.lv_wuliu)).setAdapter(activity.logisticsAdapter);
            return;
        }
        // Only reached when an adapter already exists; setData swaps in the new list.
        activity.logisticsAdapter.setData(arrayList);
    }

    @Override
    public void setText(String str) {
        activity.findViewById(R.id.tv_wuliu_genzong).setVisibility(View.VISIBLE);
    }
}
