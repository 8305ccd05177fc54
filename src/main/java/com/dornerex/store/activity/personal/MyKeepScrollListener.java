/*
 * Loads the next page of favorites when the list comes to rest with its last item visible, using
 * the positions recorded in onScroll.
 */
package com.dornerex.store.activity.personal;

import android.widget.AbsListView;

import com.dornerex.store.R;
import com.shop.store.utils.ToastUtils;

class MyKeepScrollListener implements AbsListView.OnScrollListener {
    final MyKeepActivity activity;
    int scrollEnd, totalItems;

    MyKeepScrollListener(MyKeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollEnd = firstVisibleItem + visibleItemCount;
        totalItems = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && totalItems > 0 && scrollEnd == totalItems) {
            // 已加载的每页都是满的（含已删除的），才有下一页
            if (activity.keeps.size() + activity.deletedCount < activity.page * 10) {
                ToastUtils.show(R.string.string_show_all_my_keeps);
            } else {
                // 删除的收藏让后面的收藏前移了：从第一条未显示的收藏所在的页接着加载
                activity.page = activity.keeps.size() / 10 + 1;
                activity.loadFavorites(String.valueOf(activity.page));
            }
        }
    }
}
