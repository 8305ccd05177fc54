/*
 * Fills the comment screen from the Comment reply. It shows the goods picture at 200×200 and keeps
 * the labels on the activity. It binds the labels to a CommentLabelAdapter that shares the
 * activity's labelScores map, then seeds one score per label.
 */
package com.dornerex.store.activity.personal;

import com.dornerex.store.adapter.CommentLabelAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Comment;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.ImageLoaderHelper;

class CommentLabelCallback extends ToastCallback<Comment> {
    final CommentGoodsActivity activity;

    CommentLabelCallback(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(Comment result) {
        ImageLoaderHelper.displaySizedImage(activity.goodsImage, result.getPicUrl(), 200, 200);
        activity.labels = result.getLabels();

        activity.labelListView.setAdapter(new CommentLabelAdapter(activity, activity.labels, activity, activity.labelScores));

        for(int i = 0; i < activity.labels.size(); i ++) {
            // Every label starts at DateUtils.format(10f). Labels with the same name share one map
            // entry, so the later one overwrites the earlier.
            activity.labelScores.put(activity.labels.get(i).getLabel(), DateUtils.format(10f));
        }
    }
}
