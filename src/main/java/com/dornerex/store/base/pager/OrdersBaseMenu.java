/*
 * Base for the order-list sub-pages. The constructor fetches the app-wide Volley request queue,
 * builds an image loader on it, then calls the subclass's createView and keeps the result for
 * getContentView. refresh is an empty hook for subclasses.
 */
package com.dornerex.store.base.pager;

import android.content.Context;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.VolleyImageCache;

/**
 * 我的订单各子页面基类
 */
public abstract class OrdersBaseMenu {
    protected Context context;
    protected View contentView;
    protected RequestQueue requestQueue;//请求队列
    protected ImageLoader.ImageListener imageListener;
    protected ImageLoader imageLoader;
    public OrdersBaseMenu(Context context) {
        this.context = context;
        this.requestQueue = MyApplication.getInstance().getRequestQueue();
        this.imageLoader = new ImageLoader(requestQueue, new VolleyImageCache());
        // createView runs before the subclass constructor body and its field initializers. It must
        // not read subclass fields set there, and any field it assigns must have no initializer,
        // or the initializer overwrites it.
        contentView = createView();
    }

    /**
     * 初始化view对象/加载布局
     */
    protected abstract View createView();

    /**
     * 刷新数据
     */
    public void refresh() {
    }

    /**
     * 返回当前菜单详情页的view对象
     */
    public View getContentView() {
        return contentView;
    }
}
