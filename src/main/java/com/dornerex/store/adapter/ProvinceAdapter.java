/*
 * Shows each Province's region name as one line, using the platform's simple_list_item_1 layout
 * and filling its text1 TextView for every row.
 */
package com.dornerex.store.adapter;

import android.content.Context;

import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.Province;

import java.util.List;

public class ProvinceAdapter extends BaseListAdapter<Province> {

	public ProvinceAdapter(Context context, List<Province> data) {
		super(context, data);
		layoutId = android.R.layout.simple_list_item_1;
	}

	@Override
	public void convert(CommonHolder holder, Province province, int position) {
		holder.setText(android.R.id.text1, province.getRegionname());
	}

}
