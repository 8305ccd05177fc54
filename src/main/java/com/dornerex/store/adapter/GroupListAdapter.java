/*
 * Fills group-buy list rows from Promotion records: picture, title, shipping badge, group size and
 * group price.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.Promotion;
import com.shop.store.utils.ImageUtils;

import java.util.List;

public class GroupListAdapter extends BaseListAdapter<Promotion> {

    public GroupListAdapter(Context context, List<Promotion> data) {
        super(context, data);
        layoutId = R.layout.item_group_list;
    }

    @Override
    public void convert(CommonHolder holder, Promotion promotion, int position) {
        holder.setImage(R.id.iv_group, promotion.getPicUrl(), 200, 200);
        holder.setText(R.id.tv_title, promotion.getGoodsName());
        // The badge path comes from ImageUtils.getShippingBadge for the promotion's ship type and
        // is requested at 160 by 160.
        holder.setImage(R.id.iv_type, ImageUtils.getShippingBadge(promotion.getShipType()), 160, 160);
        // The group size gets the suffix "人团", so a size of 3 shows "3人团".
        holder.setText(R.id.tv_num, String.valueOf(promotion.getGroupSize()) + "人团");
        // The group price is shown as-is after the yuan sign, with no formatting of decimals.
        holder.setText(R.id.tv_gprive, "￥" + String.valueOf(promotion.getGroupPrice()));
    }

}
