/*
 * Shows comment images as squares whose side is the screen width minus both side margins, and
 * loads each image from a URL built from the item path.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.global.MyApplication;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class CommentImageAdapter extends BaseListAdapter<String> {
    final int imageSize;

    public CommentImageAdapter(Context context, List<String> data, int layoutId) {
        super(context, data);
        this.layoutId = layoutId;
        int screenWidth = MyApplication.getInstance().getDisplayMetrics().widthPixels;
        // Shifting the margin left once doubles it. For example, a 1080 px screen with a 30 px
        // margin gives 1080 - 60 = 1020 px per side.
        this.imageSize = screenWidth - (context.getResources().getDimensionPixelOffset(R.dimen.dimen_content_margin) << 1);
    }

    @Override
    public void convert(CommonHolder holder, String item, int position) {
        ImageView download_pic = (ImageView) holder.findView(R.id.iv_item_comment);
        download_pic.getLayoutParams().height = imageSize;
        download_pic.getLayoutParams().width = imageSize;

        // When AppLog.debug is set, the path is appended to ApiConfig.API_HOST. Otherwise the
        // image host URL carries width and height suffixes, for example !1020!5100 for an
        // imageSize of 1020.
        String image_path = (AppLog.debug ? ApiConfig.API_HOST + "/" + item : ("http://img.shop.example/" + item + "!" + imageSize + "!" + (imageSize * 5)));
        ImageLoaderHelper.loadImage(image_path, new ScaledImageListener(this, download_pic));
    }
}
