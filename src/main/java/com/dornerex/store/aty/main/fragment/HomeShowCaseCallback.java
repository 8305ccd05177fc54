/*
 * Merges one page of show cases into the fragment's list, pushes the list to the adapter if one
 * exists, and records the server's total count.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.PageContentList;
import com.dornerex.store.model.ShowCase2;
import com.shop.store.utils.NetworkUtils;

class HomeShowCaseCallback extends ToastCallback<PageContentList<ShowCase2>> {
	final HomeFragment fragment;
	
	HomeShowCaseCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void setValue(PageContentList<ShowCase2> items) {
		fragment.totalCount = items.getTotalCount();
		try {
			// The list is replaced only for a first-page result when the network is available. Any
			// other page, or an offline result, is appended; for example, page 2 adds to page 1's
			// items.
			if(NetworkUtils.isNetworkAvailable(fragment.getActivity())&&fragment.pageNum==1)
				fragment.showCases.clear();
			if(items.getContents().size()>=1){
				fragment.showCases.addAll(items.getContents());
			}
			if(fragment.showCaseAdapter!=null)
				fragment.showCaseAdapter.setData(fragment.showCases);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
