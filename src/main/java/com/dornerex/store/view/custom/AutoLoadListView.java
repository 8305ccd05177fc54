/*
 * ListView that registers itself as its own scroll listener and asks a Reloadable to load more
 * when scrolling stops with the last row visible.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dornerex.store.base.callback.Reloadable;

public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    private Reloadable loadListener;

    public AutoLoadListView(Context context) {
        super(context);
        // This view takes the single scroll-listener slot, so a later setOnScrollListener call
        // would replace this hook and end auto-loading.
        setOnScrollListener(this);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(Reloadable loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Acts only on the change to idle, so a fling past the end causes one reload rather than one
     * per frame; with 10 rows, a last visible position of 9 equals getCount() - 1 and reload runs.
     * Without a listener, nothing happens.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部停下时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && loadListener != null) {
            loadListener.reload();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
