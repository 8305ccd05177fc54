/*
 * Renders review rows: author name, text, time and avatar, then an optional horizontal strip of
 * pictures and an optional list of tag ratings. Each nested widget keeps its adapter in the view's
 * plain tag, so a recycled row reuses its CommentPicAdapter or RatingAdapter and only swaps in the
 * new data. The picture cell size and the spacing decoration are built once in the constructor and
 * shared by every row and every picture.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.base.decoration.DividerItemDecoration;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.HKComment;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.Arrays;
import java.util.List;

public class CommentAdapter2 extends BaseListAdapter<HKComment> {
    /**
     * Side length in pixels of one picture cell, and also the height given to the picture strip.
     */
    private final int imageSize;
    private final RecyclerView.ItemDecoration itemDecoration;

    public CommentAdapter2(Context context, List<HKComment> list, int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
        int spaceSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_content_margin);
        // Six pictures plus seven margins fill the screen width: with a 1080-pixel screen and a
        // 30-pixel margin, (1080 - 210) / 6 = 145.
        imageSize = (MyApplication.getInstance().getDisplayMetrics().widthPixels - spaceSize * 7) / 6;
        // One transparent horizontal divider, spaceSize wide, shared by the picture strips of all
        // rows.
        itemDecoration = new DividerItemDecoration(
                context,
                DividerItemDecoration.HORIZONTAL,
                spaceSize,
                android.R.color.transparent);
    }

    @Override
    public void convert(CommonHolder holder, HKComment comment, int position) {
        holder.setText(R.id.tv_comment_name, comment.getName());
        // Content that is empty after trimming is replaced by a default string; otherwise the
        // untrimmed content is shown.
        String content = TextUtils.isEmpty(comment.getContent().trim()) ? context.getString(R.string.comment_content_text_default) : comment.getContent();
        holder.setText(R.id.tv_comment_content, content);
        holder.setText(R.id.tv_comment_time, comment.getCreateTime());
        ImageView avatar = (ImageView) holder.findView(R.id.civ_comment_avatar);
        ImageLoaderHelper.displayAvatar(avatar, comment.getAvatar());
        RecyclerView rvAttachments = (RecyclerView) holder.findView(R.id.rv_comment_pic_show);
        View divider = holder.findView(R.id.v_divide);
        if (comment.getPics() != null && comment.getPics().length > 0) {
            divider.setVisibility(View.VISIBLE);
            rvAttachments.setVisibility(View.VISIBLE);
            rvAttachments.getLayoutParams().height = imageSize;
            CommentPicAdapter adapter;
            // The plain tag holds the strip's own adapter, created on the first bind of this view
            // and refilled with the new pictures on later binds.
            if (rvAttachments.getTag() == null) {
                adapter = new CommentPicAdapter(context, Arrays.asList(comment.getPics()), R.layout.item_image, imageSize);
                rvAttachments.setTag(adapter);
            } else {
                adapter = (CommentPicAdapter) rvAttachments.getTag();
                adapter.setData(Arrays.asList(comment.getPics()));
            }
            // A fresh horizontal layout manager is set on every bind in which the strip is shown.
            rvAttachments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // add the decoration only once per recycled view
            if (rvAttachments.getTag(R.id.rv_comment_pic_show) == null) {
                rvAttachments.addItemDecoration(itemDecoration);
                // A keyed tag marks the decoration so the plain tag, which holds the adapter,
                // stays untouched; adding the decoration on every bind would stack extra spacing.
                rvAttachments.setTag(R.id.rv_comment_pic_show, new Object());
            }
            rvAttachments.setAdapter(adapter);
        } else {
            // Rows without pictures hide both the strip and its divider, so a recycled row does
            // not keep the previous review's pictures.
            rvAttachments.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        ListView lvTags = (ListView) holder.findView(R.id.rv_comment_tags_show);
        if (comment.getTagValues() != null && comment.getTagValues().size() > 0) {
            lvTags.setVisibility(View.VISIBLE);
            RatingAdapter adapter;
            // Same reuse pattern as the picture strip: the RatingAdapter lives in the list view's
            // tag and is refilled on later binds.
            if (lvTags.getTag() == null) {
                adapter = new RatingAdapter(context, comment.getTagValues(), R.layout.item_rating);
                lvTags.setTag(adapter);
            } else {
                adapter = (RatingAdapter) lvTags.getTag();
                adapter.setData(comment.getTagValues());
            }
            lvTags.setAdapter(adapter);
        } else {
            lvTags.setVisibility(View.GONE);
        }
    }
}
