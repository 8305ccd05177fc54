/*
 * Fills the order-comment screen with the goods to review. It shows the server's tips when asked
 * to, stores the goods list and binds or refreshes the adapter. It then scrolls the page back to
 * the top so a reload starts at the first item.
 */
package com.dornerex.store.activity.personal;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.CommentGoodAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.CommentGoodsList;

class EditCommentCallback extends ToastCallback<CommentGoodsList> {
    final EditCommentActivity activity;

    EditCommentCallback(EditCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(CommentGoodsList result) {
        // Tips appear only when getShowTips() is 1. Any other value leaves the tips view's
        // visibility unchanged rather than hiding it.
        if(result.getShowTips() == 1){
            ((TextView)activity.findViewById(R.id.tv_commen_order_tips))
                    .setText(result.getTips());

            activity.findViewById(R.id.tv_commen_order_tips)
                    .setVisibility(View.VISIBLE);
        }

        // Replaces the activity's list with this reply's goods, so positions in the adapter index
        // comments.
        activity.comments = result.getGoods();

        if(activity.commentAdapter == null) {
            // The last argument is true only when order.iscommentgoods is exactly "1"; null or any
            // other value gives false. It is fixed when the adapter is created, and later setData
            // calls do not change it.
            activity.commentAdapter = new CommentGoodAdapter(activity, activity.comments,
                    activity, "1".equals(activity.order.iscommentgoods));
            activity.commentListView.setAdapter(activity.commentAdapter);
        }
        else
            activity.commentAdapter.setData(activity.comments);

        ((ScrollView)activity.findViewById(R.id.sv_comment_order)).scrollTo(0, 0);
    }
}
