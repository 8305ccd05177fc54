/*
 * Binds potato items into a clickable RecyclerView row showing the price, the market price and a
 * 200 by 200 picture; the caller supplies the row layout.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.ClickRecyclerAdapter;
import com.dornerex.store.base.adapter.ViewHolder;
import com.dornerex.store.model.PotatoModel;

import java.util.List;

/**
 * Description: 薯类适配器
 */
public class PotatoAdapter extends ClickRecyclerAdapter<PotatoModel> {

    public PotatoAdapter(Context context, List<PotatoModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, PotatoModel item, int position) {
        holder.setText(R.id.tv_price, "￥" + item.getPrice());
        // Both prices are prefixed with the yuan sign.
        holder.setText(R.id.tv_price_two, "￥" + item.getMarketPrice());
        holder.loadImageSized(R.id.iv_potato, item.getPicUrl(), 200, 200);
    }
}
