/*
 * Fills an order's goods rows with a 160 by 160 image, a name, a price and a quantity, formatting
 * the last two through string resources via DateUtils.getResString.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.NumGood;
import com.shop.store.utils.DateUtils;

import java.util.List;

/**
 * 订单商品 item适配器
 */
public class NumGoodAdapter extends BaseListAdapter<NumGood> {


    public NumGoodAdapter(Context context, List<NumGood> data) {
        super(context, data);
        this.layoutId = R.layout.item_order;
    }

    @Override
    public void convert(CommonHolder holder, NumGood item, int position) {
        holder.setImage(R.id.iv_order_detail_good_pic, item.getPicUrl(), 160, 160);
        holder.setText(R.id.tv_order_detail_order_good_name, item.getGoodsName());
        holder.setText(R.id.tv_order_detail_order_good_price, DateUtils.getResString(R.string.string_good_list_price, new Object[]{item.getPrice()}));
        // The int quantity is turned into a string before it is passed as the format argument.
        holder.setText(R.id.tv_order_detail_order_good_num, DateUtils.getResString(R.string.string_order_detail_good_num, new Object[]{item.getNum() + ""}));
    }

}
