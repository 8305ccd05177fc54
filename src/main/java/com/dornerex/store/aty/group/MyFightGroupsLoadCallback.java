/*
 * Handles each page of the user's group buys: a non-empty page hides the empty state, is appended
 * to groups with the adapter created once and refreshed afterwards, and advances pageNum.
 */
package com.dornerex.store.aty.group;

import android.view.View;

import com.dornerex.store.adapter.MyGroupAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Promotion;

import java.util.List;

class MyFightGroupsLoadCallback extends ToastCallback<List<Promotion>> {
    final MyFightGroupsActivity activity;

    MyFightGroupsLoadCallback(MyFightGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(List<Promotion> data) {
        if (data != null && !data.isEmpty()) {
            activity.emptyLayout.setVisibility(View.GONE);
            if (activity.groupsAdapter == null) {
                activity.groups.addAll(data);
                activity.groupsAdapter = new MyGroupAdapter(
                        activity,
                        activity.groups);
                activity.listView.setAdapter(activity.groupsAdapter);
            } else {
                activity.groups.addAll(data);
                activity.groupsAdapter.notifyDataSetChanged();
                if (data.size() < Integer.parseInt(activity.pageSize)) {

                }
            }
            activity.pageNum++;
        } else if (activity.groups.isEmpty()) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setText(String msg) {
        super.setText(msg);
    }
}
