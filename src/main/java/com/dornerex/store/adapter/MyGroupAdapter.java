/*
 * Lists group-buy promotions with a picture, a name, a shipping badge, the group size, the group
 * price and the regular price shown struck through.
 */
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
        holder.setImage(R.id.iv_group, item.getPicUrl(), 200, 200);
        holder.setText(R.id.tv_title, item.getGoodsName());
        // The badge image source is chosen from the ship type by ImageUtils.
        holder.setImage(R.id.iv_type, ImageUtils.getShippingBadge(item.getShipType()), 160, 160);
        // A line break puts the "人团" label under the group size.
        holder.setText(R.id.tv_num, item.getGroupSize() + "\n人团");
        holder.setText(R.id.tv_gprive, "￥" + item.getGroupPrice());
        // Right after the regular price is set, its text paint gets a strike-through flag so the
        // price shows crossed out.
        holder.setText(R.id.tv_price, "￥" + item.getPrice());
        ((TextView) holder.findView(R.id.tv_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
