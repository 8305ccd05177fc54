/*
 * Runs after a favorite is deleted: it counts the deletion, removes the item at the activity's
 * deletePosition, resets the top bar's right label, sets editMode to true and rebuilds the grid
 * adapter over the shortened list.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.adapter.MyKeepsAdapter;
import com.dornerex.store.base.request.ToastCallback;

class MyKeepDeleteCallback extends ToastCallback<String> {

    final MyKeepActivity activity;

    MyKeepDeleteCallback(MyKeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(String unused) {
        onDeleteSuccess(unused);
    }

    public void onDeleteSuccess(String unused) {
        activity.deletedCount++;
        activity.keeps.remove(activity.deletePosition);
        activity.getTopBar().setRightText("编辑", activity);
        activity.editMode = true;
        activity.goodsAdapter = new MyKeepsAdapter(activity, activity.keeps, activity);
        activity.gridView.setAdapter(activity.goodsAdapter);
    }
}
