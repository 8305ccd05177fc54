/*
 * Renders gift packs as cards with a discount badge, a struck-through market price, a sold-percent
 * bar and a ship-type icon. Each card has an orange style, or a gray style once the pack is sold
 * out. The constructor computes a square image size from the screen width and builds a
 * zero-saturation color filter. convert picks the style, and loadImage either displays the picture
 * directly or hands it to PackImageListener, which reads grayFilter from this adapter to draw the
 * sold-out picture in gray.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.GiftPack;
import com.shop.store.utils.ImageLoaderHelper;

import java.text.DecimalFormat;
import java.util.List;

public class GiftPackAdapter extends BaseListAdapter<GiftPack> {
    /**
     * Package-visible so PackImageListener can apply it to loaded bitmaps.
     */
    ColorMatrixColorFilter grayFilter;
    private int itemSize = 0;

    public GiftPackAdapter(Context context, List<GiftPack> data) {
        super(context, data);
        layoutId = R.layout.item_state_orange;

        Resources res = context.getResources();
        int imageOuterSpace = res.getDimensionPixelOffset(R.dimen.title_drawable_padding);
        DisplayMetrics dm = MyApplication.getInstance().getDisplayMetrics();
        // Three images share the width, with four gaps of imageOuterSpace: a 1080 px screen with
        // 12 px spacing gives (1080 - 48) / 3 = 344 px.
        itemSize = (dm.widthPixels - 4 * imageOuterSpace) / 3;

        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 removes all color, so the filter turns pictures grayscale.
        cm.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public void convert(CommonHolder holder, GiftPack pack, int position) {
        // This is an exact string match, so a market price of "0" or "0.000" takes the else branch
        // and is used as a divisor.
        if ("0.00".equals(pack.getMarketPrice())) {
            holder.findView(R.id.tv_discount).setVisibility(View.GONE);
            holder.findView(R.id.tv_cost_price).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_title, pack.getGoodsName());
        } else {
            // The discount is given in tenths: a price of 45 against a market price of 90 gives
            // 0.5 * 10 = 5, shown as "5折". A non-numeric price string throws
            // NumberFormatException.
            int discount = Math.round(Float.valueOf(pack.getPrice()) / Float.valueOf(pack.getMarketPrice()) * 10);
            holder.setText(R.id.tv_discount, String.valueOf(discount) + "折");
            holder.findView(R.id.tv_discount).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_cost_price).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_cost_price, "￥" + pack.getMarketPrice());
            TextView tv = (TextView) holder.findView(R.id.tv_cost_price);
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The title gets leading spaces only when the discount badge is visible. Without the
            // badge, the plain name is set.
            holder.setText(R.id.tv_title, "             " + pack.getGoodsName());
        }
        ImageView iv = (ImageView) holder.findView(R.id.iv_pic);
        String url = pack.getPicUrl();//图片地址
        holder.setText(R.id.tv_current_price, "￥" + pack.getPrice());
        holder.setText(R.id.tv_limit, "限量" + pack.getMaxNum() + "件");
        // A ship type that is not an integer string throws here. Types 1 and 2 get fixed icon
        // paths, and any other type clears the icon.
        switch (Integer.valueOf(pack.getShipType())) {
            case 1:
                holder.setImage(R.id.iv_country, "uploads/image/img/sdfh.png", 200, 200);
                break;
            case 2:
                holder.setImage(R.id.iv_country, "uploads/image/img/hwzy.png", 200, 200);
                break;
            default:
                ImageLoaderHelper.displayImage((ImageView) holder.findView(R.id.iv_country), null);
                break;
        }

        ProgressBar bar = (ProgressBar) holder.findView(R.id.pro);
        // The cast truncates, so 99.9 sets the bar to 99.
        bar.setProgress((int) pack.getSoldPercent());
        // DecimalFormat("#") rounds to a whole number, so 99.6 shows "100%" while the bar stays at
        // 99.
        holder.setText(R.id.textView2, "已抢" + new DecimalFormat("#").format(pack.getSoldPercent()) + "%");

        TextView tvDown = (TextView) holder.findView(R.id.tv_down);
        TextView tvPro = (TextView) holder.findView(R.id.textView2);
        TextView tv_current_price = (TextView) holder.findView(R.id.tv_current_price);
        TextView tv_limit = (TextView) holder.findView(R.id.tv_limit);


        // The condition is true when the percent is at least 100 or below 0. Both comparisons are
        // evaluated, since the operator is the non-short-circuit |. In that case the bar is
        // emptied, the label forced to 100%, and every accent switches to gray.
        if ((int) pack.getSoldPercent() >= 100 | (int) pack.getSoldPercent() < 0) {
            bar.setProgress(0);
            holder.setText(R.id.textView2, "已抢100%");
            Drawable drawable = context.getResources().getDrawable(R.drawable.shape_pro_gray);
            bar.setProgressDrawable(drawable);
            tvPro.setTextColor(context.getResources().getColor(R.color.potato_gray));
            tvDown.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line_gray);
            holder.findView(R.id.tv_discount).setBackgroundResource(R.drawable.discount_background_gray);
            tv_current_price.setTextColor(context.getResources().getColor(R.color.potato_gray));
            tv_limit.setTextColor(context.getResources().getColor(R.color.potato_gray));


            // The url stored as the view's tag skips reloading when a recycled view already shows
            // this pack's picture.
            if (iv.getTag(R.id.iv_photo) == null || !iv.getTag(R.id.iv_photo).equals(url)) {
                loadImage(iv, pack.getPicUrl(), true);
            }
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.shape_pro_orange);
            bar.setProgressDrawable(drawable);
            tvPro.setTextColor(context.getResources().getColor(R.color.gift_orange));
            tvDown.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line_orange);
            holder.findView(R.id.tv_discount).setBackgroundResource(R.drawable.discount_background_orange);
            tv_current_price.setTextColor(context.getResources().getColor(R.color.gift_orange));
            tv_limit.setTextColor(context.getResources().getColor(R.color.gift_orange));


            if (iv.getTag(R.id.iv_photo) == null || !iv.getTag(R.id.iv_photo).equals(url)) {
                loadImage(iv, pack.getPicUrl(), false);
            }
        }
    }

    /**
     * Forces the image view to an itemSize square, then starts the load. The gray path fetches the
     * bitmap through PackImageListener so the filter can be applied. The other path displays the
     * image straight into the view.
     */
    private void loadImage(ImageView iv, String url, boolean isGray) {
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Only the width is compared; when it already equals itemSize, the height is left as it
        // is.
        if (params.width != itemSize) {
            params.width = itemSize;
            params.height = itemSize;
        }
        iv.setLayoutParams(params);

        if (isGray) {
            ImageLoaderHelper.loadImage(url, 200, 200, new PackImageListener(this, iv));
        } else {
            ImageLoaderHelper.displaySizedImage(iv, url, 200, 200);
        }
        // The tag is set as soon as the load starts, not when it finishes, so the next convert
        // call sees this url.
        iv.setTag(R.id.iv_photo, url);
    }

}
