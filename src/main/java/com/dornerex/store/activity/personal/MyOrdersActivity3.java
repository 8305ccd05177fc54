/*
 * Shows one status's orders in a list that loads further pages when the list asks for more. Every
 * load POSTs the user id, the current status and a page number derived from how many orders are
 * held, and passes the reply to OrderPageRequest with a callback given this activity. showOrders
 * builds the adapter once and afterwards only swaps its data. The screen joins
 * PendingPaymentActivity's two static listener lists in initData and leaves them in onDestroy. A
 * status change from either list retitles the screen, empties the held orders and marks a reload
 * for onResume.
 */
package com.dornerex.store.activity.personal;

import android.os.Bundle;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.OrdersAdapter;
import com.dornerex.store.activity.car.PendingPaymentActivity;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.callback.ItemCheckListener;
import com.dornerex.store.base.callback.ItemUpdateListener;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.OrderPageRequest;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.MyOrdersBean;
import com.dornerex.store.view.custom.LoadListView;
import com.shop.store.utils.OrderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类名：MyOrdersActivity3
 * 描述：订单管理
 */

public class MyOrdersActivity3 extends BaseLoginAty implements ItemCheckListener, ItemUpdateListener, LoadListView.LoadMoreListener {

    private String status;
    LoadListView listView;
    private OrdersAdapter ordersAdapter;
    private boolean refreshOnResume;
    private boolean selectOnResume;
    /**
     * The same value is sent as show_row, so the page arithmetic in loadOrders matches the page
     * size the server is asked for.
     */
    private int pageSize = 5;  // 每页的数据量
    /**
     * Its size drives the next page number, and both status callbacks clear it so the next load
     * begins at page 1.
     */
    List<MyOrdersBean> orders = new ArrayList<>();  // 数据集

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_myorders3);
    }

    @Override
    public void initData() {
        status = getIntent().getStringExtra("cStatus");
        // Registered before any load; onDestroy removes both entries again.
        PendingPaymentActivity.statusListeners.add(this);
        PendingPaymentActivity.paymentListeners.add(this);
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitle(OrderUtils.getStatusTitle(status));
    }

    @Override
    public void initView() {
        listView = (LoadListView) findViewById(R.id.lv_orders_list);
    }

    @Override
    public void loadData() {
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Both flags lead to the same reload; if both are set, only refreshOnResume is cleared on
       // this resume.
       if (refreshOnResume) {
           loadOrders();
           refreshOnResume = false;
       } else if(selectOnResume){
           loadOrders();
           selectOnResume = false;
       }
    }

    private void loadOrders() {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=Order&a=get_order2");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("userid", MyApplication.getInstance().getUserInfo().getUserId());
        request.getParams().put("status", status);
        // 根据已加载的数量计算下一页页码； pageSize 每页显示数
        request.getParams().put("page_num", String.valueOf(orders.size() / pageSize + 1));
        request.getParams().put("show_row", String.valueOf(pageSize));
        new OrderPageRequest(new MyOrdersActivity3Callback(this)).attach(this).execute(request);
    }

    void showOrders(List<MyOrdersBean> orders) {
        if (ordersAdapter == null) {
            // Load-more callbacks are hooked up only once, at the moment the adapter is first
            // created.
            listView.setInterface(this);
            ordersAdapter = new OrdersAdapter(this, orders);
            listView.setAdapter(ordersAdapter);
        } else {
            // Later results replace the existing adapter's data instead of building a new adapter.
            ordersAdapter.setData(orders);
        }
    }

    @Override
    public void onLoadMore() {
        // 加载更多的回调
        loadOrders();
    }

    @Override
    public void onItemChanged(String status, boolean refresh) {
        this.status = status;
        this.refreshOnResume = refresh;
        getTitleBar().setTitle(OrderUtils.getStatusTitle(this.status));
        // Emptied so that the reload on the next resume computes page 1 for the new status.
        orders.clear();
    }

    @Override
    public void onItemSelected(String status, boolean selected) {
        this.status = status;
        selectOnResume = selected;
        getTitleBar().setTitle(OrderUtils.getStatusTitle(this.status));
        orders.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PendingPaymentActivity.statusListeners.remove(this);
        PendingPaymentActivity.paymentListeners.remove(this);
    }
}
