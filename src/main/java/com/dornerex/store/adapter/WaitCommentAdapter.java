/*
 * Lists goods waiting for a review, each with a picture requested at 200 pixels, its name and a
 * review button. All buttons share one click listener and carry their row position in the tag, so
 * the listener can find the good.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.MyWaitCommentGood;

import java.util.List;

public class WaitCommentAdapter extends BaseListAdapter<MyWaitCommentGood> {
    private View.OnClickListener clickListener;

    public WaitCommentAdapter(Context context, List<MyWaitCommentGood> list, View.OnClickListener clickListener) {
        super(context, list);
        layoutId = R.layout.item_comment_order2;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommonHolder holder, MyWaitCommentGood good, int position) {
        holder.setImage(R.id.iv_item_comment_order2, good.getGoodsImage(), 200, 200);
        holder.setText(R.id.tv_item_comment_good_name2, good.getGoodsName());
        TextView tv = (TextView) holder.findView(R.id.tv_go_to_comment2);
        // The tag is refreshed on each bind, so a recycled row reports its current position.
        tv.setTag(position);
        tv.setOnClickListener(clickListener);
    }

}
