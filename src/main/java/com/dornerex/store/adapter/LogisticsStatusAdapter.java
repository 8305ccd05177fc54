/*
 * Lists shipment status entries, each with its text and time, and colors the first entry green.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.OrderCurrentStatus;

import java.util.List;

/**
 * 物流状态适配器
 */
public class LogisticsStatusAdapter extends BaseListAdapter<OrderCurrentStatus> {


    public LogisticsStatusAdapter(Context context, List<OrderCurrentStatus> list) {
        super(context, list);

        // The row layout is fixed here through the base class's layoutId.
        layoutId = R.layout.item_lv_logistics_status;

    }

    @Override
    public void convert(CommonHolder holder, OrderCurrentStatus item, int position) {
        holder.setText(R.id.tv_context_item_lv_logistics_status, item.getContext());
        holder.setText(R.id.tv_time_item_lv_logistics_status, item.getTime());
        TextView tv_context_item_logistics_status = (TextView) holder.findView(R.id.tv_context_item_lv_logistics_status);
        TextView tv_time_item_lv_logistics_status = (TextView) holder.findView(R.id.tv_time_item_lv_logistics_status);
        // Only position 0 gets the green color; no color is set for any other position.
        if (position == 0){
            tv_context_item_logistics_status.setTextColor(context.getResources().getColor(R.color.green));
            tv_time_item_lv_logistics_status.setTextColor(context.getResources().getColor(R.color.green));
        }
    }
}
