/*
 * Stores the loaded home items as the fragment's banners and shows them; any exception is printed
 * and otherwise ignored.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Home;

import java.util.List;

class HomeListCallback extends ToastCallback<List<Home>> {
	final HomeFragment fragment;
	
	HomeListCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void setValue(List<Home> items) {
		try {
			fragment.banners = items;
			fragment.showBanners(fragment.banners);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
