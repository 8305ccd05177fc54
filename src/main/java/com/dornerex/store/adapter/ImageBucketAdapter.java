/*
 * Lists photo albums, each row showing the album's first image from local storage, its image count
 * and its name.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.ImageBucket;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 相册列表Adapter
 * 
 */
public class ImageBucketAdapter extends BaseListAdapter<ImageBucket>
{

    public ImageBucketAdapter(Context context, List<ImageBucket> list)
    {
        super(context, list);

        layoutId = R.layout.item_album;

    }

    @Override
    public void convert(CommonHolder holder, ImageBucket item, int position)
    {

        // Any exception while binding, such as reading the first image of an empty list, is caught
        // and printed, and the rest of that row is left as it was.
        try
        {
            if (item.images != null)
            {
                ImageLoaderHelper.displayImage((ImageView) holder.findView(R.id.iv_album_image), "file://" + item.images.get(0).imagePath);

                holder.setText(R.id.tv_album_num, String.valueOf(item.images.size()) + "张图片");
            }

            holder.setText(R.id.tv_album_name, item.name);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
