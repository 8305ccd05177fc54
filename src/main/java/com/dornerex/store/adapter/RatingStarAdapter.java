/*
 * Shows read-only star ratings. Each item is a map whose first key is the category label and whose
 * value is a score on a 10-point scale.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;

import java.util.List;
import java.util.Map;

public class RatingStarAdapter extends BaseListAdapter<Map<String,Float>> {
	
	public RatingStarAdapter(Context context, List<Map<String,Float>> list, int layoutId) {
		super(context, list);
		this.layoutId = layoutId;
	}

	@Override
	public void convert(CommonHolder holder, Map<String,Float> map, int position) {
		String category = map.keySet().iterator().next();
		holder.setText(R.id.tv_item_star_text,category);
		RatingBar ratingBar = (RatingBar) holder.findView(R.id.ratingbar_item_label);
		ratingBar.setIsIndicator(true);
		// A score of 8 appears as 4 stars; the bar is set as an indicator so the user cannot
		// change it.
		float starNum = map.get(category);
		ratingBar.setRating(starNum / 2);
	}
}
