/*
 * Binds each order into a row that shows its id and status label, nests a goods list, and wires
 * the cancel and pay buttons to one listener supplied by the caller. The nested NumGoodAdapter is
 * cached on the inner ListView's tag. A recycled row therefore reuses that adapter with the new
 * goods instead of building another one.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.config.OrderStatus;
import com.dornerex.store.model.MyOrder;
import com.shop.store.utils.DateUtils;

import java.util.List;

/**
 * 订单详情 item适配器
 */
public class OrderDetailAdapter extends BaseListAdapter<MyOrder> {

    private View.OnClickListener clickListener;

    public OrderDetailAdapter(Context context, List<MyOrder> data, View.OnClickListener clickListener) {
        super(context, data);
        this.layoutId = R.layout.item_order_detail;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommonHolder holder, MyOrder item, int position) {
        holder.setText(R.id.tv_order_detail_order_id, DateUtils.getResString(R.string.string_order_detail_order_id_format, new Object[]{item.getShowOrderId()}));
        holder.setText(R.id.tv_order_detail_order_status, OrderStatus.getStatusLabel(item.getStatus()));
        ListView list_order_good_num = (ListView) holder.findView(R.id.lv_order_detail_goods_show);
        NumGoodAdapter adapter = null;
        // On the first bind of this inner list there is no cached adapter yet, so one is created
        // and stored in the tag.
        if (list_order_good_num.getTag() == null) {
            adapter = new NumGoodAdapter(context, item.getGoods());
            list_order_good_num.setTag(adapter);
        } else {
            adapter = (NumGoodAdapter) list_order_good_num.getTag();
            adapter.setDataWithoutNotify(item.getGoods());
        }
        // Setting the adapter again, even when it is the same instance, makes the inner list
        // rebuild its rows for the goods that were set without notifying above.
        list_order_good_num.setAdapter(adapter);

        // Re-enabled on every bind because status 7 disables the button and the view may be
        // recycled for another order.
        holder.findView(R.id.btn_order_detail_pay4order).setEnabled(true);
        // Status 0 sets the pay label and status 7 disables the button. Other statuses leave the
        // button text as it was.
        switch (item.getStatus()) {
            case 0:// 待付款
                holder.setText(R.id.btn_order_detail_pay4order, context.getString(R.string.string_order_detail_pay4order));
                break;
            case 7:
                ((TextView) holder.findView(R.id.btn_order_detail_pay4order)).setEnabled(false);
                break;
        }

        // 取消订单
        Button cancelOrder = (Button) holder.findView(R.id.btn_order_detail_cancel_order);
        cancelOrder.setOnClickListener(clickListener);
        // Both buttons carry the row position as their tag so the shared listener can find the
        // order.
        cancelOrder.setTag(position);
        // 去付款
        Button pay4order = (Button) holder.findView(R.id.btn_order_detail_pay4order);
        pay4order.setOnClickListener(clickListener);
        pay4order.setTag(position);
    }

}
