/*
 * Shows showcase pictures at full screen width, with a height that follows each bitmap's aspect
 * ratio. convert sets the width and starts a load, and a ShowCaseImageListener sets the height and
 * the bitmap when the load finishes.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.ShowCase2;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class ShowCaseAdapter2 extends BaseListAdapter<ShowCase2> {
    /**
     * Screen width in pixels, read once at construction and used by the listener when sizing.
     */
    final int screenWidth;

    public ShowCaseAdapter2(Context context, List<ShowCase2> list, int layoutId) {
        super(context, list);
        this.layoutId = layoutId;
        screenWidth = MyApplication.getInstance().getDisplayMetrics().widthPixels;
    }

    @Override
    public void convert(CommonHolder holder, ShowCase2 showCase, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_item_gift_pic);

        // the height is set once the bitmap has loaded
        imageView.getLayoutParams().width = screenWidth;
        // The load is requested with a screenWidth square as the target size; the final height
        // comes from the actual bitmap.
        ImageLoaderHelper.loadImage(
                showCase.getPicUrl(),
                screenWidth,
                screenWidth,
                new ShowCaseImageListener(
                        this,
                        imageView));
    }
}
