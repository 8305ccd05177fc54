/*
 * RecyclerView whose one- and two-argument constructors chain to the three-argument one, which
 * attaches an AutoLoadScrollListener built with this view. isScrollingDown and loadMoreListener
 * are package-private, so classes in this package, such as that listener, can read and set them.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dornerex.store.base.callback.Reloadable;

/**
 * 滑到最后一项时自动加载下一页的RecyclerView
 */
public class AutoLoadRecyclerView extends RecyclerView {

    boolean isScrollingDown;
    Reloadable loadMoreListener;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new AutoLoadScrollListener(this));
    }

    public void setOnLoadListener(Reloadable loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
