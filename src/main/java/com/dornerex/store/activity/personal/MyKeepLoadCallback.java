package com.dornerex.store.activity.personal;

import com.dornerex.store.adapter.MyKeepsAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.CollectionJSON;

class MyKeepLoadCallback extends ToastCallback<CollectionJSON> {
    final MyKeepActivity activity;
    final String page;

    MyKeepLoadCallback(MyKeepActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void setValue(CollectionJSON result) {
        if ("1".equals(page)) {
            activity.keeps = result.getList();
            activity.goodsAdapter = new MyKeepsAdapter(activity, activity.keeps, activity);
            activity.gridView.setAdapter(activity.goodsAdapter);
        } else {
            activity.keeps.addAll(result.getList());
            activity.goodsAdapter.notifyDataSetChanged();
        }
    }
}
