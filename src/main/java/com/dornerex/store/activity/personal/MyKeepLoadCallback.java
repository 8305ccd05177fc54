/*
 * Takes one page of favorites (ten per page) for MyKeepActivity. The first load creates the list
 * and adapter; later loads append only the items not already shown, because deletions shift later
 * favorites into pages already loaded. It loads the next page itself when the current one yields
 * nothing new.
 */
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
        // 本页前面已显示的收藏数（删除过收藏时，后面的收藏前移到了已加载的页里）
        int shown = activity.keeps == null ? 0 : activity.keeps.size() - (Integer.parseInt(page) - 1) * 10;
        activity.deletedCount = 0;
        if (activity.keeps == null) {
            activity.keeps = result.getList();
            activity.goodsAdapter = new MyKeepsAdapter(activity, activity.keeps, activity);
            activity.gridView.setAdapter(activity.goodsAdapter);
        } else {
            activity.keeps.addAll(result.getList().subList(Math.min(shown, result.getList().size()), result.getList().size()));
            activity.goodsAdapter.notifyDataSetChanged();
        }
        // A full page whose start was already shown means more may follow, so the next page is
        // requested at once.
        if (shown > 0 && result.getList().size() == 10) {
            activity.page++;
            activity.loadFavorites(String.valueOf(activity.page));
        }
    }
}
