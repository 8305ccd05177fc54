/*
 * Binds coupons into list rows, colours the title, amount and condition text by the adapter-wide
 * type, and fills in the amount, the spend-threshold text and the validity range. Type 1 applies
 * the red style and type 2 the gray style. Any other value applies no colouring, so a recycled row
 * keeps whatever style it was last given.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.Coupon;
import com.shop.store.utils.DateUtils;

import java.util.List;

public class CouponAdapter extends BaseListAdapter<Coupon> {

    /**
     * 1：红色样式 2：灰色样式
     */
    public int type;

    public CouponAdapter(Context context, List<Coupon> data, int type) {
        super(context, data);
        this.layoutId = R.layout.item_lv_coupon;
        this.type = type;
    }

    @Override
    public void convert(CommonHolder holder, Coupon item, int position) {
        TextView title = (TextView) holder.findView(R.id.tv_title_coupon);
        TextView money_symbol = (TextView) holder.findView(R.id.tv_money_symbol);
        TextView coupon_money = (TextView) holder.findView(R.id.tv_coupon_money);
        TextView favourable_info = (TextView) holder.findView(R.id.tv_favourable_info);
        if (type==1){
            title.setBackgroundResource(R.drawable.repeat_tv_red);
            money_symbol.setTextColor(context.getResources().getColor(R.color.coupon_price_color));
            coupon_money.setTextColor(context.getResources().getColor(R.color.coupon_price_color));
            favourable_info.setTextColor(context.getResources().getColor(R.color.tv_yellow));
        }else if (type==2){
            title.setBackgroundResource(R.drawable.repeat_tv_gray);
            money_symbol.setTextColor(context.getResources().getColor(R.color.gray));
            coupon_money.setTextColor(context.getResources().getColor(R.color.gray));
            favourable_info.setTextColor(context.getResources().getColor(R.color.gray));
        }
        title.setText(item.getTitle());
        // Money arrives as a string and is parsed and rounded to a whole number, so "19.5" gives
        // 20. A non-numeric string makes Float.valueOf throw NumberFormatException.
        coupon_money.setText(String.valueOf(Math.round(Float.valueOf(item.getMoney()))));
        // Builds the spend-X-save-Y label from the use condition and the money, both rounded the
        // same way. For example, condition "100.00" and money "20" give 满100减20.
        favourable_info.setText("满" + String.valueOf(Math.round(Float.valueOf(item.getUseCondition()))) + "减" + String.valueOf(Math.round(Float.valueOf(item.getMoney()))));
        // The validity text is the start and end dates, each run through DateUtils.formatDate and
        // joined by a hyphen.
        holder.setText(R.id.tv_time_coupon, DateUtils.formatDate(item.getUseStart()) + "-" + DateUtils.formatDate(item.getUseEnd()));
    }
}
