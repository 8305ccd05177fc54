/*
 * RecyclerView version of the square-thumbnail list: each image URL is bound into the supplied
 * layout's iv_item_comment, sized to imageSize on both sides.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseRecyclerAdapter;
import com.dornerex.store.base.adapter.ViewHolder;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class CommentPicAdapter extends BaseRecyclerAdapter<String> {
    private final int imageSize;

    public CommentPicAdapter(Context context, List<String> dataList, int layoutId, int imageSize) {
        super(context, dataList, layoutId);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(ViewHolder holder, String imageUrl, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_item_comment);
        // Width and height are set on the existing layout params before loading, so every cell in
        // the horizontal strip is the same square; the loader receives the same size.
        imageView.getLayoutParams().width = imageSize;
        imageView.getLayoutParams().height = imageSize;

        ImageLoaderHelper.displayThumb(imageView, imageUrl, imageSize, imageSize);
    }
}
