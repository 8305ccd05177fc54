/*
 * Binds stamps into rows with a minimum-spend rule and a thirty-day validity range from the start
 * time. The background and text colours come from the adapter-wide style: style 1 uses the active
 * look, while 2 and 3 share the inactive one.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.MyStamp;
import com.shop.store.utils.DateUtils;

import java.util.List;

public class StampAdapter extends BaseListAdapter<MyStamp> {


    public int style;

    public StampAdapter(Context context, List<MyStamp> data, int style) {
        super(context, data);
        this.layoutId = R.layout.item_stamp;
        this.style = style;
    }

    @Override
    public void convert(CommonHolder holder, MyStamp item, int position) {
        // The spend amount is shown exactly as given, with no parsing or rounding.
        holder.setText(R.id.tv_stamp_rule, "满" + item.getStampMoney()+"可用");
        holder.setText(R.id.tv_stamp_time, "有效期：" + DateUtils.formatTime("yyyy.MM.dd", item.getStartTime()) + "--"
                + DateUtils.formatTime("yyyy.MM.dd", addThirtyDays(item.getStartTime())));

        // Styles other than 1, 2 or 3 change nothing, so a recycled row keeps its previous look.
        switch (style) {
            case 1:
                ((LinearLayout) holder.findView(R.id.ll_stamp_show)).setBackgroundResource(R.mipmap.stamp_on);
                ((TextView) holder.findView(R.id.tv_stamp_rule)).setTextColor(context.getResources().getColor(R.color.color_stamp_normal));
                ((TextView) holder.findView(R.id.tv_stamp_time)).setTextColor(context.getResources().getColor(R.color.color_stamp_time_normal));
                break;
            case 2:
            case 3:
                ((LinearLayout) holder.findView(R.id.ll_stamp_show)).setBackgroundResource(R.mipmap.stamp_off);
                ((TextView) holder.findView(R.id.tv_stamp_rule)).setTextColor(context.getResources().getColor(R.color.grey));
                ((TextView) holder.findView(R.id.tv_stamp_time)).setTextColor(context.getResources().getColor(R.color.color_personal_wallet_num_color));
                break;
        }
    }


    /**
     * 印花：+30天
     */
    private String addThirtyDays(String time) {
        // 30 * 24 * 60 * 60 = 2,592,000, which is thirty days in seconds, so the start time must
        // be a count of seconds for the end date to come out right. The product fits in int range
        // before it is widened to long.
        long timeL = Long.parseLong(time) + 30 * 24 * 60 * 60;
        return String.valueOf(timeL);
    }
}
