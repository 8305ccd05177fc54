/*
 * Shows one order-list tab. newInstance stores the tab title in the arguments. onCreateView reads
 * it back and maps it to a comma-separated list of order status codes. It then builds an
 * OrdersListPager for those codes and starts loading at once.
 */
package com.dornerex.store.fragment;

import android.os.Bundle;
import android.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornerex.store.base.pager.OrdersListPager;

public class OrdersVpFragment extends Fragment {

    public static final String TITLE_KEY = "title";

    /**
     * Kept only when the fragment has no arguments.
     */
    private String title = "全部订单";

    private OrdersListPager pager;
    private String statusCodes = "-1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null){
            title = bundle.getString(TITLE_KEY);
        }
        return createPagerView(title);
    }

    /**
     * Matches the title exactly against fixed tab names. For example, "待发货" becomes "3,4", and any
     * title that does not match falls through to "-1".
     */
    private View createPagerView(String title) {
        switch (title){
            case "待付款":
                statusCodes = "0";
                break;
            case "报关中":
                statusCodes = "1,2,12";
                break;
            case "待发货":
                statusCodes = "3,4";
                break;
            case "待收货":
                statusCodes = "5";
                break;
            case "已完成":
                statusCodes = "6";
                break;
            case "已取消":
                statusCodes = "7";
                break;
            case "已退款":
                statusCodes = "10,11";
                break;
            default:
                statusCodes = "-1";
                break;
        }

        pager = new OrdersListPager(getActivity(), statusCodes);
        View root = pager.getContentView();
        // Loading starts as soon as the view is created, so each tab fetches its orders when its
        // view is built.
        pager.refresh();
        return root;
    }

    /**
     * The title travels in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static OrdersVpFragment newInstance(String title){
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        OrdersVpFragment fragment = new OrdersVpFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
