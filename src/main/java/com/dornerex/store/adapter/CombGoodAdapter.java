/*
 * Binds each SimpleGood of a combination to one row of item_comb_good, showing its name, its
 * quantity formatted into a string resource, and a picture requested at 160 by 160.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.SimpleGood;
import com.shop.store.utils.DateUtils;

import java.util.List;

public class CombGoodAdapter extends BaseListAdapter<SimpleGood> {

	public CombGoodAdapter(Context context, List<SimpleGood> list) {
		super(context, list);
		layoutId = R.layout.item_comb_good;
	}

	@Override
	public void convert(CommonHolder holder, SimpleGood good, int position) {
		holder.setText(R.id.tv_comb_name,good.getName());
		// The count is turned into a String by concatenation before being used as the format
		// argument, so a count of 3 fills the placeholder with "3".
		holder.setText(R.id.tv_comb_num,DateUtils.getString(R.string.string_order_detail_good_num,good.getNum()+""));
		holder.setImage(R.id.iv_comb_pic,good.getImageUrl(), 160,160);
	}
}
