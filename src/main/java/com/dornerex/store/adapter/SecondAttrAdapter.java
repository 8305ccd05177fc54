/*
 * Shows second-level attribute options, styling each one by its own checked flag: white text on
 * show_pre when checked, black text on show_nor otherwise. Each TextView is tagged with its
 * SecondAttr so a click handler can read the option, and each holder is tagged with
 * selectedPosition.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.SecondAttr;

import java.util.List;

public class SecondAttrAdapter extends BaseListAdapter<SecondAttr> {

	/**
	 * Stored only to be copied into each holder's tag; the styling reads the attribute's flag, not
	 * this value.
	 */
	private int selectedPosition;
	
	public SecondAttrAdapter(Context context, List<SecondAttr> data, int selectedPosition) {
		super(context, data);
		layoutId = R.layout.item_second_attr;
		this.selectedPosition = selectedPosition;
	}
	
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public void convert(CommonHolder holder, SecondAttr attr, int position) {
		TextView tv = (TextView) holder.findView(R.id.tv_second_attr);
		tv.setText(attr.getName());
		// Color and background are set in both cases, so a recycled view never keeps the previous
		// option's look.
		tv.setTextColor(context.getResources().getColor(attr.isChecked() ? android.R.color.white : android.R.color.black));
		tv.setBackgroundResource(attr.isChecked() ? R.drawable.show_pre : R.drawable.show_nor);
		holder.setTag(selectedPosition);
		tv.setTag(attr);
	}

}
