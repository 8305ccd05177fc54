/*
 * A BaseListAdapter over Good items whose convert sets nothing, so each row shows only the view
 * the base class provides.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;

import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.Good;

import java.util.List;

public class GoodListAdapter extends BaseListAdapter<Good> {

	private View.OnClickListener clickListener;

	public GoodListAdapter(Context context, List<Good> data) {
		super(context, data);
	}

	@Override
	public void convert(CommonHolder holder, Good good, int position) {
	}

}
