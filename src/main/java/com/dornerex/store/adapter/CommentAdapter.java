/*
 * Binds reviews into a RecyclerView: name, content, time and avatar, then an optional horizontal
 * strip of pictures and an optional list of rating tags. Nested adapters are cached in each row's
 * view tags and refilled when the row is rebound. A single spacing decoration, sized from the
 * content margin, is shared by all picture strips.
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
import com.dornerex.store.base.adapter.ClickRecyclerAdapter;
import com.dornerex.store.base.adapter.ViewHolder;
import com.dornerex.store.base.decoration.DividerItemDecoration;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.HKComment;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter extends ClickRecyclerAdapter<HKComment> {

    /**
     * Width of one picture is the screen width minus seven margins, split six ways; with 1080
     * pixels and a 30 pixel margin that is (1080 - 210) / 6 = 145.
     */
    private final int itemWidth;//条目图片单独宽度
    private final RecyclerView.ItemDecoration spacingDecoration;

    public CommentAdapter(Context context, List<HKComment> datas, int layoutId) {
        super(context, datas, layoutId);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dimen_content_margin);
        itemWidth = (MyApplication.getInstance().getDisplayMetrics().widthPixels - margin * 7) / 6;
        // A transparent horizontal divider one margin wide, which supplies the gaps counted in
        // itemWidth.
        spacingDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL, margin, android.R.color.transparent);
    }

    @Override
    protected void convert(ViewHolder holder, HKComment comment, int position) {
        holder.setText(R.id.tv_comment_name, comment.getName());
        // Content that is blank after trimming is replaced by a default string; otherwise the
        // untrimmed text is shown.
        holder.setText(R.id.tv_comment_content,
                TextUtils.isEmpty(comment.getContent().trim()) ? context.getString(R.string.comment_content_text_default) : comment.getContent());
        holder.setText(R.id.tv_comment_time, comment.getCreateTime());
        ImageLoaderHelper.displayAvatar((ImageView) holder.findView(R.id.civ_comment_avatar), comment.getAvatar());

        RecyclerView rvPicShow = (RecyclerView) holder.findView(R.id.rv_comment_pic_show);
        View vDivide = holder.findView(R.id.v_divide);

        if (comment.getPics() != null && comment.getPics().length > 0) {
            vDivide.setVisibility(View.VISIBLE);
            rvPicShow.setVisibility(View.VISIBLE);
            // The strip's height is set to one picture width.
            rvPicShow.getLayoutParams().height = itemWidth;
            CommentPicAdapter adapter;
            // The plain tag caches this row's picture adapter, so a recycled row only swaps in the
            // new data.
            if (rvPicShow.getTag() == null) {
                adapter = new CommentPicAdapter(context, Arrays.asList(comment.getPics()), R.layout.item_image, itemWidth);
                rvPicShow.setTag(adapter);
            } else {
                adapter = (CommentPicAdapter) rvPicShow.getTag();
                adapter.setData(Arrays.asList(comment.getPics()));
            }
            rvPicShow.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A second tag, keyed by the view id, records that the decoration has been added;
            // without it each rebind would add another one and the spacing would keep growing.
            if (rvPicShow.getTag(R.id.rv_comment_pic_show) == null) {
                rvPicShow.addItemDecoration(spacingDecoration);
                rvPicShow.setTag(R.id.rv_comment_pic_show, new Object());
            }
            rvPicShow.setAdapter(adapter);
        } else {
            vDivide.setVisibility(View.GONE);
            rvPicShow.setVisibility(View.GONE);
        }

        ListView rvTags = (ListView) holder.findView(R.id.rv_comment_tags_show);
        if (comment.getTagValues() != null && comment.getTagValues().size() > 0) {
            rvTags.setVisibility(View.VISIBLE);
            RatingAdapter adapter;
            // The tag list caches its RatingAdapter in the view tag, the same way the picture
            // strip does.
            if (rvTags.getTag() == null) {
                adapter = new RatingAdapter(context, comment.getTagValues(), R.layout.item_rating);
                rvTags.setTag(adapter);
            } else {
                adapter = (RatingAdapter) rvTags.getTag();
                adapter.setData(comment.getTagValues());
            }
            rvTags.setAdapter(adapter);
        } else {
            rvTags.setVisibility(View.GONE);
        }
    }
}
