/*
 * Shows one rating per row from a list of single-name maps, using a row layout chosen by the
 * caller.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RatingAdapter extends BaseListAdapter<Map<String, Float>>{

	public RatingAdapter(Context context, List<Map<String, Float>> data, int layoutId) {
		super(context, data);
		this.layoutId = layoutId;
	}

	@Override
	public void convert(CommonHolder holder, Map<String, Float> rating, int position) {
		Iterator<String> iter = rating.keySet().iterator();
		// Only the first key returned by the map's iterator is shown, and an empty map throws
		// NoSuchElementException. The value is halved before it reaches the RatingBar, so 8.0
		// shows as 4 stars.
		String name = iter.next();
		holder.setText(R.id.tv_item_comment_ratting_key, name);
		((RatingBar)holder.findView(R.id.rb_item_comment_rating_value)).setRating(rating.get(name) / 2);
	}

}
