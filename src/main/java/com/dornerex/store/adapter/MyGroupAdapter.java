package com.dornerex.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.Promotion;
import com.shop.store.utils.ImageUtils;

import java.util.List;

/**
 * Description: 我的团购适配器
 */
public class MyGroupAdapter extends BaseListAdapter<Promotion>
{

    public MyGroupAdapter(Context context, List<Promotion> list)
    {
        super(context, list);
        layoutId = R.layout.item_group_my;
    }

    @Override
    public void convert(CommonHolder holder, Promotion item, int position)
    {
        holder.setImage(R.id.iv_group, item.getLink(), 200, 200);
        holder.setText(R.id.tv_title, item.getEndTime());
        holder.setImage(R.id.iv_type, ImageUtils.getShippingBadge(item.getLimit()), 160, 160);
        holder.setText(R.id.tv_num, item.getCount() + "\n人团");
        holder.setText(R.id.tv_gprive, "￥" + item.getDiscountRate());
        holder.setText(R.id.tv_price, "￥" + item.getCover());
        ((TextView) holder.findView(R.id.tv_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
