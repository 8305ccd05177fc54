/*
 * Opens the destination for a tapped home-list row. Rows after the first four map to show cases: a
 * show case with a URL opens in a web page, and one with an empty URL opens a goods detail page
 * keyed by its rank.
 */
package com.dornerex.store.aty.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.activity.main.WebActivity;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 3 do nothing. Position 4 reads showCases index 0 and position 7 reads
		// index 3. The else belongs to the inner URL check.
		if(position>3)
			if(!"".equals(fragment.showCases.get(position-4).getUrl())){
				Intent to = new Intent(fragment.getActivity(),WebActivity.class);
				to.putExtra("URL", String.valueOf(fragment.showCases.get(position-4).getUrl()));
				fragment.getActivity().startActivity(to);
			}else{
				Intent detailIntent = new Intent(fragment.getActivity(),GoodDetailsActivity.class);
				detailIntent.putExtra("good_id", String.valueOf(fragment.showCases.get(position-4).getRank()));
				fragment.getActivity().startActivity(detailIntent);
			}
	}
}
