/*
 * Appends each loaded page of promotions to FightGroupsActivity's groupItems, creating the list
 * adapter on the first page and refreshing it on later pages, then advances pageNum so the next
 * request asks for the following page. A null page changes nothing, and an error message sets
 * hasMore to false.
 */
package com.dornerex.store.aty.group;

import android.view.View;

import com.dornerex.store.adapter.GroupListAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Promotion;

import java.util.List;

class FightGroupsLoadCallback extends ToastCallback<List<Promotion>> {
    final FightGroupsActivity activity;

    FightGroupsLoadCallback(FightGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(List<Promotion> data) {
        if (data != null) {
            if (activity.groupAdapter == null) {
                activity.groupItems.addAll(data);
                activity.groupAdapter = new GroupListAdapter(activity,
                        activity.groupItems);
                activity.groupList.setAdapter(activity.groupAdapter);
            } else {
                activity.groupItems.addAll(data);
                activity.groupAdapter.notifyDataSetChanged();
                if (data.size() < Integer
                        .parseInt(activity.pageSize)) {
                }
                // This empty-state check runs only on pages after the first, once the adapter
                // exists; a first page with no items keeps the list visible and the empty layout
                // hidden.
                if (activity.groupItems.size() == 0) {
                    activity.noGroupLayout.setVisibility(View.VISIBLE);
                    activity.groupList.setVisibility(View.GONE);
                }
            }
            activity.pageNum++;
        }
    }



    @Override
    public void setText(String text) {
        super.setText(text);
        activity.hasMore = false;
    }
}
