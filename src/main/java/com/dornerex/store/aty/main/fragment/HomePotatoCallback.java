/*
 * Builds the home screen's horizontal potato row when its data arrives. It sets a horizontal
 * layout manager, makes the grid's column count equal to the item count, and builds a
 * PotatoAdapter over the items. Taps are sent to PotatoItemClickListener.
 */
package com.dornerex.store.aty.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import com.dornerex.store.R;
import com.dornerex.store.adapter.PotatoAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Potatoes;

class HomePotatoCallback extends ToastCallback<Potatoes> {
	final HomeFragment fragment;
	
	HomePotatoCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void setValue(Potatoes potatoes) {
		try {
			fragment.potatoesRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), OrientationHelper.HORIZONTAL, false));
			fragment.potatoesGrid.setNumColumns(potatoes.getItems().size());
			fragment.gridAdapter = new PotatoAdapter(fragment.getActivity(), potatoes.getItems(), R.layout.item_home_potato);
			// Passing this callback lets the listener reach fragment.gridAdapter and look up the
			// tapped item.
			fragment.gridAdapter.setOnItemClickListener(new PotatoItemClickListener(this));
			fragment.potatoesRecycler.setAdapter(fragment.gridAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
