package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.CommentLabel;

import java.util.List;

public class CommentLabelAdapter extends BaseListAdapter<CommentLabel> {
	private RatingBar.OnRatingBarChangeListener ratingChangeListener;
	public CommentLabelAdapter(Context context, List<CommentLabel> list,RatingBar.OnRatingBarChangeListener ratingChangeListener) {
		super(context, list);
		layoutId = R.layout.item_comment_label;
		this.ratingChangeListener = ratingChangeListener;
	}

	@Override
	public void convert(CommonHolder holder, CommentLabel t, int position) {
		holder.setText(R.id.tv_item_star_text,t.getLabel());
		RatingBar ratingBar = (RatingBar) holder.findView(R.id.ratingbar_item_label);
		ratingBar.setRating(5);
		ratingBar.setTag(position);
		ratingBar.setOnRatingBarChangeListener(ratingChangeListener);
	}
}
