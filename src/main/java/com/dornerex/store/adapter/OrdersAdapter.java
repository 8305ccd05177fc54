/*
 * Binds each order summary into a row showing the order number, status text, total and postage, a
 * nested goods list, and an action button whose label and style depend on the order. Every bind
 * creates a new goods adapter and new listeners that capture the current item. Taps therefore act
 * on the order the row now shows.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.MyOrdersBean;
import com.dornerex.store.view.custom.ListViewScrollView;
import com.shop.store.utils.OrderUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrdersAdapter extends BaseListAdapter<MyOrdersBean> {

    public OrdersAdapter(Context context, List<MyOrdersBean> data) {
        super(context, data);
        this.layoutId = R.layout.orders_list_item;
    }

    @Override
    public void convert(CommonHolder holder, final MyOrdersBean item, int position) {


        final TextView tvGoPay = (TextView) holder.findView(R.id.tv_go_pay2);
        // Status "0" shows the pay label and status "5" the logistics label. Any other status
        // hides the button.
        if ("0".equals(item.status)) {//待付款
            tvGoPay.setText("去支付");
            tvGoPay.setVisibility(View.VISIBLE);
        } else if ("5".equals(item.status)) {//查看物流
            tvGoPay.setText("查看物流");
            tvGoPay.setVisibility(View.VISIBLE);
        } else {
            tvGoPay.setVisibility(View.GONE);
        }
        //待点评
        if ("1".equals(item.iscommentOrder)) {
            // A comment flag of "1" overrides the branch above and shows the button with the
            // comment style and label. For example, status "7" with flag "1" still shows it.
            tvGoPay.setBackgroundResource(R.drawable.btn_background_comment);
            tvGoPay.setTextColor(context.getResources().getColor(R.color.potato_nomal));
            tvGoPay.setText(R.string.title_aty_comment);
            tvGoPay.setVisibility(View.VISIBLE);
        } else {
            // Resetting the background and colour here undoes the comment style that a recycled
            // row may still carry.
            tvGoPay.setBackgroundResource(R.color.yhyellow);
            tvGoPay.setTextColor(context.getResources().getColor(R.color.black));
        }

        ((TextView) holder.findView(R.id.tv_orders_num)).setText(item.oid);
        ((TextView) holder.findView(R.id.tv_orders_status)).setText(OrderUtils.getStatusText(item.status));
        ((TextView) holder.findView(R.id.tv_orders_totalprice)).setText("￥" + item.orderprice);

        ((TextView) holder.findView(R.id.tv_orders_send_price)).setText("(含运费：￥" + item.postage + ")");

        ((ListViewScrollView) holder.findView(R.id.lv_order_child_goods)).setAdapter(new OrdersGoodsAdapter(context, item.getOrderItem()));

        //商品点击监听
        ((ListViewScrollView) holder.findView(R.id.lv_order_child_goods)).setOnItemClickListener(new OrdersItemClickListener(this, item));

        //去支付或查看物流点击监听
        tvGoPay.setOnClickListener(new OrdersPayClickListener(this, item));

        //查看详情
        ((TextView) holder.findView(R.id.tv_orders_detail2)).setOnClickListener(new OrdersDetailClickListener(this, item));
    }
}
