/*
 * Shows local photos in a selection grid using Notice objects: link holds the image path, content
 * a thumbnail path, and read the selected flag. Each photo is loaded from a file URI only when its
 * path differs from the one the view already shows. Every tap goes to one listener supplied by the
 * caller.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.model.Notice;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片选择 item显示
 */
public class PhotoGridAdapter extends BaseListAdapter<Notice> {

    // 最大值
    public int selectLimit;

    public Map<String, String> selectedPaths = new HashMap<>();

    // click
    private View.OnClickListener clickListener;

    public PhotoGridAdapter(Context context, List<Notice> data, View.OnClickListener clickListener, int selectLimit) {
        super(context, data);
        this.layoutId = R.layout.item_image_grid;
        this.clickListener = clickListener;
        this.selectLimit = selectLimit;
    }

    @Override
    public void convert(CommonHolder holder, Notice item, final int position) {

        AppLog.logInfo("imagePath="+item.link+",thumbnailPath="+item.content);
        // 图片显示
        ImageView photo = (ImageView) holder.findView(R.id.iv_photo);

        // The default tag holds the position so the click listener can find the photo. The path is
        // kept separately under the R.id.iv_photo key.
        photo.setTag(position);
        String photo_path = item.link;
        // 路径未变时不重复加载
        if (photo.getTag(R.id.iv_photo) == null || !photo.getTag(R.id.iv_photo).equals(photo_path)) {
            // Loading is skipped when the recycled view already shows this path, which avoids
            // loading the same file again.
            ImageLoaderHelper.displayImage(photo, "file://" + photo_path);
            photo.setTag(R.id.iv_photo, photo_path);
        }

        // 设置是否选中
        if(item.read)
            holder.findView(R.id.iv_is_selected).setVisibility(View.VISIBLE);
        else {
            holder.findView(R.id.iv_is_selected).setVisibility(View.GONE);
        }

        photo.setOnClickListener(clickListener);

        if(item.read)
            holder.findView(R.id.iv_is_selected).setVisibility(View.VISIBLE);
        else {
            holder.findView(R.id.iv_is_selected).setVisibility(View.GONE);
        }
    }
}
