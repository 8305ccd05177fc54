/*
 * Lists the goods of an order for reviewing: picture, name, and a button whose text, colour and
 * background show whether the good has already been reviewed. Every button shares one click
 * listener and carries its row position in its tag, so the listener can tell which good was
 * tapped.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.CommentGood;

import java.util.List;

public class CommentGoodAdapter extends BaseListAdapter<CommentGood> {
    private View.OnClickListener clickListener;
    private boolean commentEnabled;

    public CommentGoodAdapter(Context context, List<CommentGood> list, View.OnClickListener clickListener, boolean isCommentCanBeClicked) {
        super(context, list);
        layoutId = R.layout.item_comment_order;
        this.clickListener = clickListener;
        this.commentEnabled = isCommentCanBeClicked;
    }

    @Override
    public void convert(CommonHolder holder, CommentGood good, int position) {
        holder.setImage(R.id.iv_item_comment_order, good.getPicUrl(), 200, 200);
        holder.setText(R.id.tv_item_comment_good_name, good.getGoodsName());
        TextView tv = (TextView) holder.findView(R.id.tv_go_to_comment);
        // An isComment value of 2 selects the reviewed styling; any other value shows the review
        // prompt styling.
        if (good.getIsComment() == 2) {
            tv.setTextColor(context.getResources().getColor(R.color.gray));
            tv.setText(context.getResources().getString(R.string.title_has_commented));
            tv.setBackgroundResource(R.drawable.btn_has_commented);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.potato_nomal));
            tv.setText(context.getResources().getString(R.string.title_aty_comment));
            tv.setBackgroundResource(R.drawable.btn_comment_nor);
        }
        // The position tag is rewritten on every bind, so a recycled button reports the row it
        // currently shows.
        tv.setTag(position);
        tv.setOnClickListener(clickListener);
    }

}
