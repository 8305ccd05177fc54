/*
 * Binds sale goods into cells showing a progress bar, the sold percentage, a name, a price, a
 * struck-through market price, and a square image sized to half the screen width less four
 * paddings. A sold percentage from 0 up to 99 gets the active style with the percentage shown.
 * Anything else, including 100 or negative values, gets the sold-out style.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.base.adapter.BaseListAdapter;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.PotatoModel;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.List;

public class PotatoAdapter2 extends BaseListAdapter<PotatoModel> {

    private View.OnClickListener clickListener;
    private int imageWidth = 0;

    public PotatoAdapter2(Context context, List<PotatoModel> data, View.OnClickListener clickListener) {
        super(context, data);
        this.layoutId = R.layout.item_potato;
        this.clickListener = clickListener;
        // Shifting the padding left twice gives four paddings. For example, a 1080 px screen with
        // a 10 px padding gives (1080 - 40) / 2 = 520 px.
        this.imageWidth = (MyApplication.getInstance().getDisplayMetrics().widthPixels - (context.getResources().getDimensionPixelOffset(R.dimen.title_drawable_padding) << 2)) / 2;
    }

    @Override
    public void convert(CommonHolder holder, PotatoModel item, int position) {
        ProgressBar pb_potato = (ProgressBar) holder.findView(R.id.pb_potato);
        TextView tv_potato_submit = (TextView) holder.findView(R.id.tv_potato_submit);
        TextView tv_show_potato_progress = (TextView) holder.findView(R.id.tv_show_potato_progress);

        // For example, 45 sets the progress to 45 and the text to 45%. A value of 100 falls to the
        // else branch, which shows the sold-out text with progress 0.
        if (item.getSoldPercent() < 100 && item.getSoldPercent() >= 0) {
            pb_potato.setProgress(item.getSoldPercent());
            pb_potato.setProgressDrawable(context.getResources().getDrawable(R.drawable.shape_pro));
            tv_show_potato_progress.setText(item.getSoldPercent() + "%");
            tv_show_potato_progress.setTextColor(context.getResources().getColor(R.color.potato_nomal));
            tv_potato_submit.setText("立即抢");
            tv_potato_submit.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
        } else {
            pb_potato.setProgress(0);
            pb_potato.setProgressDrawable(context.getResources().getDrawable(R.drawable.shape_pro_gray));
            tv_show_potato_progress.setText("已抢光");
            tv_show_potato_progress.setTextColor(context.getResources().getColor(R.color.potato_gray));
            // In the sold-out state the button shows the maximum sale quantity followed by the
            // piece unit instead of the buy label.
            tv_potato_submit.setText(item.getMaxSale() + "件");
            tv_potato_submit.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line_gray);
        }
        holder.setText(R.id.tv_potato_good_name, item.getName());
        holder.setText(R.id.tv_potato_price, "￥" + item.getPrice());
        holder.setText(R.id.tv_potato_mkprice, item.getMarketPrice());
        ((TextView) holder.findView(R.id.tv_potato_mkprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        loadImage((ImageView) holder.findView(R.id.iv_potato), item.getPicUrl(), false);
    }

    private void loadImage(ImageView imageView, String url, boolean isFixedScreenWidth) {
        ViewGroup.LayoutParams layoutParam = imageView.getLayoutParams();
        // Width and height are set together only when the width differs. A width that already
        // equals imageWidth leaves the height untouched.
        if (layoutParam.width != this.imageWidth) {
            layoutParam.width = imageWidth;
            layoutParam.height = imageWidth;
        }
        imageView.setLayoutParams(layoutParam);
        // The image is requested at 200 by 200 whatever its on-screen size, which the layout
        // params above control.
        ImageLoaderHelper.displaySizedImage(imageView, url, 200, 200);
    }
}
