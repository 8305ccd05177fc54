/*
 * Shows the orders of one status as a paged list. refresh empties the shared orders list and
 * requests page 1, and onLoadMore from LoadListView requests the next page. OrdersListCallback
 * appends each page to orders and calls showOrders, which switches between the list and the
 * no-data layout and creates the adapter on first data. The page number is derived from how many
 * orders are already held, so orders should only grow through the callback.
 */
package com.dornerex.store.base.pager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.OrdersAdapter;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.OrderPageRequest;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.MyOrdersBean;
import com.dornerex.store.view.custom.LoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单列表子页面
 */
public class OrdersListPager extends OrdersBaseMenu implements LoadListView.LoadMoreListener {
    /**
     * Package-private, like noDataLayout and orders, so OrdersListCallback can update it; it is
     * assigned in createView and has no initializer, so that value survives construction.
     */
    LoadListView listView;
    LinearLayout noDataLayout;
    private OrdersAdapter adapter;
    private int pageSize = 5;
    List<MyOrdersBean> orders = new ArrayList<>();
    /**
     * Sent as the status request parameter; it is set after createView has run, so it is only
     * usable from refresh onward.
     */
    private String status;

    public OrdersListPager(Context context, String status) {
        super(context);
        this.status = status;
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.orders_list_pager, null);
        listView = (LoadListView) view.findViewById(R.id.lv_orders_list);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_nodata);
        return view;
    }

    @Override
    public void refresh() {
        // Clearing first makes loadOrders compute page 1; the adapter is notified of the change
        // before the request goes out.
        orders.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadOrders();
    }

    private void loadOrders() {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=Order&a=get_order2");
        request.setParams(new HashMap<String, String>());
        request.getParams().put("userid", MyApplication.getInstance().getUserInfo().getUserId());
        request.getParams().put("status", status);
        // The next page comes from the orders already held: with pageSize 5 and 10 orders it asks
        // for page 3, and 12 orders also give 12/5 + 1 = 3.
        request.getParams().put("page_num", String.valueOf(orders.size() / pageSize + 1));
        request.getParams().put("show_row", String.valueOf(pageSize));

        OrderPageRequest req = new OrderPageRequest(new OrdersListCallback(this));

        // The callback holds a reference to this pager and updates its fields when the response
        // arrives.
        req.attach(context).execute(request);
    }

    final void showOrders(List<MyOrdersBean> list) {
        // An empty list hides the list view and shows the no-data layout.
        if (list.isEmpty()) {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            //设置适配器
            if (adapter == null) {
                // The load-more listener and adapter are set only once, on the first non-empty
                // result; later results go through setData.
                listView.setInterface(this);
                adapter = new OrdersAdapter(context, list);
                listView.setAdapter(adapter);
            } else {
                adapter.setData(list);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }

}
