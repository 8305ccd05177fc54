/*
 * Fills one gift-detail buyer row per ShareInfo record with a masked buyer name, a formatted pay
 * time and the quantity.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.ShareInfo;
import com.shop.store.utils.DateUtils;

import java.util.List;

public class GiftBuyerAdapter extends BaseListAdapter<ShareInfo> {

    public GiftBuyerAdapter(Context context, List<ShareInfo> data) {
        super(context, data);
        layoutId = R.layout.item_gift_detail_buyer;
    }

    @Override
    public void convert(CommonHolder holder, ShareInfo share, int position) {
        // The second argument to maskName is the name length minus one, so a one-character name
        // passes 0, an empty name passes -1, and a null name throws before maskName runs.
        holder.setText(R.id.tv_name, DateUtils.maskName(share.getName(), share.getName().length() - 1));
        holder.setText(R.id.tv_paytime, DateUtils.formatTime(share.getPayTime()));
        holder.setText(R.id.tv_num, share.getNum());
    }

}
