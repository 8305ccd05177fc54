/*
 * Shows product attribute groups: each row has the group name and a grid of its values, driven by
 * a nested SecondAttrAdapter. The nested adapter is cached in the holder's tag and refilled on
 * reuse, and an optional item-click listener is shared by all grids.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.FirstAttr;

import java.util.List;

public class FirstAttrAdapter extends BaseListAdapter<FirstAttr> {
	private AdapterView.OnItemClickListener itemClickListener;

	public FirstAttrAdapter(Context context, List<FirstAttr> list,AdapterView.OnItemClickListener itemClickListener) {
		super(context, list);
		layoutId = R.layout.item_first_attr;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void convert(CommonHolder holder, FirstAttr attr, int position) {
		// A name that is the literal string "null" is shown as a run of spaces, so the row keeps
		// its layout.
		holder.setText(R.id.tv_first_attr_name,attr.getName().equals("null") ? "        " : attr.getName());

		GridView gridView = (GridView) holder.findView(R.id.gv_first_attr_value);
		SecondAttrAdapter adapter;
		// The row's position is handed to the nested adapter, either at construction or through
		// setSelectedPosition when the holder is reused.
		if(holder.getTag() == null){
			adapter = new SecondAttrAdapter(context, attr.getSecondAttrs(), position);
			holder.setTag(adapter);
		}else{
			adapter = (SecondAttrAdapter) holder.getTag();
			adapter.setSelectedPosition(position);
			adapter.setData(attr.getSecondAttrs());
		}
		gridView.setAdapter(adapter);

		// With a null listener, the grid keeps whatever click listener it already had.
		if(itemClickListener != null){
			gridView.setOnItemClickListener(itemClickListener);
		}
	}
}
