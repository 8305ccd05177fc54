/*
 * Binds one rating row per review label, showing the label text and a rating bar whose value comes
 * from a shared map of label to score. Every bar reports changes to one listener supplied by the
 * caller.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.CommentLabel;

import java.util.List;
import java.util.Map;

public class CommentLabelAdapter extends BaseListAdapter<CommentLabel> {
	private RatingBar.OnRatingBarChangeListener ratingChangeListener;
	// 各标签的打分（1-10），一行重新绑定时显示它自己标签的分数
	private Map<String, String> labelScores;
	public CommentLabelAdapter(Context context, List<CommentLabel> list,RatingBar.OnRatingBarChangeListener ratingChangeListener, Map<String, String> labelScores) {
		super(context, list);
		layoutId = R.layout.item_comment_label;
		this.ratingChangeListener = ratingChangeListener;
		this.labelScores = labelScores;
	}

	@Override
	public void convert(CommonHolder holder, CommentLabel label, int position) {
		holder.setText(R.id.tv_item_star_text,label.getLabel());
		RatingBar ratingBar = (RatingBar) holder.findView(R.id.ratingbar_item_label);
		// The listener is detached before setRating so the programmatic change does not fire it,
		// and it is reattached only after the tag holds this row's position.
		ratingBar.setOnRatingBarChangeListener(null);
		// Scores are stored on a 10-point scale and halved for the bar, so "7" shows as 3.5 stars;
		// every label shown must have a parsable entry in the map.
		ratingBar.setRating(Float.parseFloat(labelScores.get(label.getLabel())) / 2);
		ratingBar.setTag(position);
		ratingBar.setOnRatingBarChangeListener(ratingChangeListener);
	}
}
