/*
 * Opens the goods detail page for a tapped potato item. It finds the item by position in the
 * fragment's current gridAdapter data and passes its packed goods id as good_id. It reaches the
 * fragment through the HomePotatoCallback that created it.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.base.adapter.ClickRecyclerAdapter;

class PotatoItemClickListener implements ClickRecyclerAdapter.OnItemClickListener {
	final HomePotatoCallback callback;
	
	PotatoItemClickListener(HomePotatoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, int position) {
		Intent toGood = new Intent(callback.fragment.getActivity(), GoodDetailsActivity.class);
		toGood.putExtra("good_id", callback.fragment.gridAdapter.getData().get(position).getGoodsIdPack());
		callback.fragment.getActivity().startActivity(toGood);
	}
}
