/*
 * Shows picked photo bitmaps in a grid, each with a close button that reports its position to one
 * delete listener supplied by the caller.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;

import java.util.List;

/**
 * Description:照片Gird显示
 */
public class CommentPhotoAdapter extends BaseListAdapter<Bitmap>
{

    private View.OnClickListener deleteClickListener;

    public CommentPhotoAdapter(Context context, List<Bitmap> datas, View.OnClickListener deleteClickListener)
    {
        super(context, datas);

        // The row layout is fixed here through the base class's layoutId.
        layoutId = R.layout.item_my_comment_grid;
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void convert(CommonHolder holder, Bitmap item, int position)
    {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_my_comment_photo);
        imageView.setImageBitmap(item);

        ImageView close= (ImageView)holder.findView(R.id.iv_close);
        // The position is stored on the button so the one shared listener can tell which photo to
        // remove by reading the clicked view's tag.
        close.setTag(position);
        close.setOnClickListener(deleteClickListener);
    }
}
