/*
 * Lists the goods inside an order, with each OrdersGoodsBean giving a name, a yuan-prefixed price,
 * an "x"-prefixed quantity and a thumbnail.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.OrdersGoodsBean;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class OrdersGoodsAdapter extends BaseListAdapter<OrdersGoodsBean> {

    public OrdersGoodsAdapter(Context context, List<OrdersGoodsBean> data){
        super(context,data);
        // Selects the row layout that convert looks views up in.
        layoutId=R.layout.myorders_item_goods_item;
    }

    @Override
    public void convert(CommonHolder holder, OrdersGoodsBean goods, int position) {
        ((TextView)holder.findView(R.id.tv_orders_good_name)).setText(goods.goodsname);
        ((TextView)holder.findView(R.id.tv_orders_price)).setText("￥"+goods.price);
        ((TextView)holder.findView(R.id.tv_orders_goods_num)).setText("x "+goods.num);
        // Reads the bean's fields directly rather than through getters. The thumbnail is decoded
        // at 200 by 200 through displaySizedImage.
        ImageLoaderHelper.displaySizedImage((ImageView)holder.findView(R.id.iv_orders_goods), goods.picurl, 200, 200);

    }
}
