/*
 * Binds red packets into rows with a rounded amount and a validity range of thirty days from the
 * start time. Colours come from the adapter-wide style: 1 is active, while 2 and 3 are inactive.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.MyRedPack;
import com.shop.store.utils.DateUtils;

import java.util.List;

/**
 * 红包 适配器
 */
public class RedPackAdapter extends BaseListAdapter<MyRedPack> {

    public int style;
    public RedPackAdapter(Context context, List<MyRedPack> data,int style) {
        super(context, data);
        this.layoutId = R.layout.item_lv_redpack;
        this.style = style;
    }

    @Override
    public void convert(CommonHolder holder, MyRedPack item, int position) {


        // Any style other than 1, 2 or 3 sets no colour or background, so a recycled row keeps
        // what it had.
        switch (style){
            case 1:
                ((TextView) holder.findView(R.id.tv_redpack_price)).setTextColor(context.getResources().getColor(R.color.coupon_price_color));
                holder.findView(R.id.ll_background_redpack).setBackgroundResource(R.drawable.redpacketon);
                break;
            case 2:
            case 3:
                ((TextView) holder.findView(R.id.tv_redpack_price)).setTextColor(context.getResources().getColor(R.color.gray));
                holder.findView(R.id.ll_background_redpack).setBackgroundResource(R.drawable.redpacketoff);
                break;
        }

        // For example, money "9.6" rounds to 10 and shows as 10元.
        holder.setText(R.id.tv_redpack_price, Math.round(Float.parseFloat(item.getMoney())) + "元");
        holder.setText(R.id.tv_redpack_date, "有效期：" + DateUtils.formatTime("yyyy.MM.dd", item.getStartTime()) + "--"
                + DateUtils.formatTime("yyyy.MM.dd", addThirtyDays(item.getStartTime())));
    }

    /**
     * 红包：+30天
     */
    private String addThirtyDays(String time) {
        // Adds 2,592,000, which is thirty days when the start time is counted in seconds. A
        // non-numeric time makes parseLong throw NumberFormatException.
        long timeL = Long.parseLong(time) + 30 * 24 * 60 * 60;
        return String.valueOf(timeL);
    }
}
