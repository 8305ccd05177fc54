/*
 * Lays out each Good as a list row with name, price, sales, a country flag, up to three product
 * pictures and a shipping badge. The constructor derives a square image size from the screen
 * width, and setGoodImage applies that size and requests the picture at three quarters of it.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.Good;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ImageUtils;

import java.util.List;

public class GoodListAdapter2 extends BaseListAdapter<Good> {
    private int itemSize = 0;

    public GoodListAdapter2(Context context, List<Good> data) {
        super(context, data);
        layoutId = R.layout.item_good_list;

        Resources res = context.getResources();
        int imageOuterSpace = res.getDimensionPixelOffset(R.dimen.dimen_content_margin);
        DisplayMetrics dm = MyApplication.getInstance().getDisplayMetrics();
        // Same split as the gift cards, using the content margin: a 1080 px screen with a 16 px
        // margin gives (1080 - 64) / 3 = 338 px.
        itemSize = (dm.widthPixels - 4 * imageOuterSpace) / 3;
    }

    @Override
    public void convert(CommonHolder holder, Good good, int position) {
        holder.setText(R.id.iv_item_classify_good_name, good.getName());
        holder.setText(R.id.iv_item_classify_good_price, String.format(context.getResources().getString(R.string.string_good_list_price), good.getPrice()));
        holder.setText(R.id.iv_item_classify_good_sales, String.format(context.getResources().getString(R.string.string_good_list_sales), good.getSoldCount()));

        holder.setImage(R.id.iv_item_classify_good_country_img, good.getCountryImage(), 40, 40);
        // The sales label is visible only when at least 100 items have sold.
        holder.findView(R.id.iv_item_classify_good_sales).setVisibility(good.getSoldCount() >= 100 ? View.VISIBLE : View.GONE);
        // This replaces the text set from string_good_list_sales above, so the row shows the
        // good_list_good_sales wording.
        holder.setText(R.id.iv_item_classify_good_sales, DateUtils.formatString(R.string.good_list_good_sales, String.valueOf(good.getSoldCount())));

        // slots the good has no image for show none
        ImageLoaderHelper.displayImage((ImageView) holder.findView(R.id.iv_item_classify_good_image), null);
        ImageLoaderHelper.displayImage((ImageView) holder.findView(R.id.iv_item_classify_good_image2), null);
        ImageLoaderHelper.displayImage((ImageView) holder.findView(R.id.iv_item_classify_good_image3), null);
        // Only indexes 0 to 2 map to image slots, so any fourth and later image is ignored. A null
        // images array throws here.
        for (int n = 0, m = good.getImages().length; n < m; n++) {
            switch (n) {
                case 0:
                    setGoodImage(holder, R.id.iv_item_classify_good_image, good.getImages()[n]);
                    break;
                case 1:
                    setGoodImage(holder, R.id.iv_item_classify_good_image2, good.getImages()[n]);
                    break;
                case 2:
                    setGoodImage(holder, R.id.iv_item_classify_good_image3, good.getImages()[n]);
                    break;
            }
        }
        holder.setImage(R.id.iv_item_classify_good_ship_type, ImageUtils.getShippingBadge(good.getShipType()), 200, 200);
    }

    /**
     * Updates the width and height fields of the view's existing layout params to itemSize, then
     * loads the picture.
     */
    private void setGoodImage(CommonHolder holder, int id, String imagePath) {
        ImageView iv = (ImageView) holder.findView(id);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        int itemHeight;
        if (params.width != itemSize) {
            params.width = itemSize;
            params.height = itemSize;
        }
        // The requested decode size is three quarters of the slot: an itemSize of 338 gives 338 *
        // 3 / 4 = 253 px.
        itemHeight = itemSize * 3 / 4;
        holder.setImage(id, imagePath, itemHeight, itemHeight);
    }

}
