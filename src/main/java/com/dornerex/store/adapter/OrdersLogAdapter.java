/*
 * Lists order log entries as plain gray text lines built in code rather than inflated from a
 * layout.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.OrdersLogBean;
import com.shop.store.utils.OrderUtils;

import java.util.List;

public class OrdersLogAdapter extends BaseListAdapter<OrdersLogBean> {

    public OrdersLogAdapter(Context context, List<OrdersLogBean> data) {
        super(context, data);
    }

    /**
     * Left empty because getView below builds each row itself and does not call convert.
     */
    @Override
    public void convert(CommonHolder holder, OrdersLogBean item, int position) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call, and convertView is ignored.
        TextView tvLog = new TextView(context);
        // The time and the description are separated by two full-width spaces. setTextSize(12) is
        // measured in sp.
        tvLog.setText(OrderUtils.formatLogTime(data.get(position).logTime) + "　　" + data.get(position).logDesc);
        tvLog.setTextColor(Color.parseColor("#808080"));
        tvLog.setTextSize(12);
        tvLog.setPadding(3, 3, 3, 3);
        return tvLog;
    }
}
