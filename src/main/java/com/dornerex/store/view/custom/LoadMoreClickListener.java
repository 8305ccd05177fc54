/*
 * When the LoadListView footer is tapped, the list is marked as loading, the load prompt is
 * swapped for the loading indicator, and loadListener is asked for more data.
 */
package com.dornerex.store.view.custom;

import android.view.View;

import com.dornerex.store.R;

class LoadMoreClickListener implements View.OnClickListener {

    final LoadListView listView;

    LoadMoreClickListener(LoadListView listView) {
        this.listView = listView;
    }

    // 点击加载更多时
    @Override
    public void onClick(View v) {
        listView.loading = true;
        // INVISIBLE keeps the prompt's space, so the footer's height stays the same during the
        // swap.
        listView.footerView.findViewById(R.id.load_layout).setVisibility(View.INVISIBLE);
        listView.footerView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        // 执行加载更多
        listView.loadListener.onLoadMore();
    }
}
