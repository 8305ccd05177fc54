/*
 * Shows a list of image URLs as square thumbnails of the side length given to the constructor,
 * inside the caller's layout, which must contain iv_item_comment.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class CommentImageAdapter2 extends BaseListAdapter<String> {
    private final int imageSize;

    public CommentImageAdapter2(Context context, List<String> list, int layoutId, int imageSize) {
        super(context, list);
        this.layoutId = layoutId;
        this.imageSize = imageSize;
    }

    @Override
    public void convert(CommonHolder holder, String imageUrl, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_item_comment);
        // The view is forced to the square before loading, and the same size is passed to the
        // loader as the thumbnail's target size.
        imageView.getLayoutParams().width = imageSize;
        imageView.getLayoutParams().height = imageSize;

        ImageLoaderHelper.displayThumb(
                imageView,
                imageUrl,
                imageSize,
                imageSize);
    }
}
