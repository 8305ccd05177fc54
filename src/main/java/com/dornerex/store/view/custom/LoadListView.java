/*
 * ListView with a footer that offers to load more on click and switches to a no-more-data message
 * after the last page. The constructors add the footer before any adapter can be set, and clicks
 * go to a LoadMoreClickListener given this list. scrollEnd, totalItems, loading and loadListener
 * are package-private for that listener. The host calls onLoadFinished once a page has arrived.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    public LoadListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    View footerView;
    int scrollEnd, totalItems;
    boolean loading;
    LoadMoreListener loadListener;

    private void initFooter(Context context) {
        // 创建待会要添加的底部布局
        footerView = LayoutInflater.from(context).inflate(
                R.layout.footer_layout, null);
        // 默认显示"点击加载更多"，隐藏加载中的布局
        footerView.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.loading_layout)
                .setVisibility(View.INVISIBLE);

        footerView.findViewById(R.id.load_layout).setOnClickListener(new LoadMoreClickListener(this));
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // One past the last visible position, e.g. first 18 + visible 3 = 21.
        scrollEnd = firstVisibleItem + visibleItemCount;
        // The count includes the footer, e.g. 20 rows plus the footer give 21.
        this.totalItems = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Changes footer views, so it must run on the UI thread.
     */
    public void onLoadFinished(boolean isLastPage) {
        loading = false;
        // 隐藏刷新的图片和文字
        footerView.findViewById(R.id.loading_layout).setVisibility(
                View.INVISIBLE);

        if (isLastPage) {
            TextView footTv = (TextView) footerView.findViewById(R.id.tv_foot);
            footTv.setText("没有更多数据了");
            // After the last page the footer keeps this text and stays unclickable; nothing in
            // this class restores it.
            footerView.findViewById(R.id.load_layout).setClickable(false);
        }

        // 显示"点击加载更多"的提示
        footerView.findViewById(R.id.load_layout).setVisibility(
                View.VISIBLE);
    }

    // 设置接口
    public void setInterface(LoadMoreListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }


}
