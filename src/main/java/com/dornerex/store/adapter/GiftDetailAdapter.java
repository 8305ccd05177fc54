/*
 * Shows each GiftDetail as a grid cell with its goods name, a yuan-prefixed price and a picture.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.GiftDetail;

import java.util.List;

public class GiftDetailAdapter extends BaseListAdapter<GiftDetail> {

    public GiftDetailAdapter(Context context, List<GiftDetail> data) {
        super(context, data);
        layoutId = R.layout.item_home_four;
    }

    @Override
    public void convert(CommonHolder holder, GiftDetail gift, int position) {
        holder.setText(R.id.tv_news, gift.getGoodsName());
        holder.setText(R.id.price, "￥" + gift.getPrice());
        // The picture is requested at 400 by 400, larger than the sizes the other adapters here
        // request.
        holder.setImage(R.id.iv_img, gift.getPicUrl(), 400, 400);
    }

}
