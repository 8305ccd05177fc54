/*
 * Pages through MyChooseOneGiftBoxView's giftBoxes, one inflated card per box with its name, a 200
 * by 200 picture and a click listener that gets the card's chosen label and image.
 */
package com.dornerex.store.view.custom;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.model.GiftBox;
import com.shop.store.utils.ImageLoaderHelper;

class GiftBoxPagerAdapter extends PagerAdapter {

    final MyChooseOneGiftBoxView giftBoxView;

    GiftBoxPagerAdapter(MyChooseOneGiftBoxView giftBoxView) {
        this.giftBoxView = giftBoxView;
    }

    @Override
    public int getCount() {
        // The page count follows the list size at call time.
        return giftBoxView.giftBoxes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GiftBox giftBox = giftBoxView.giftBoxes.get(position);
        // Inflating with attachToRoot false and then calling addView attaches the card exactly
        // once.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_gv_gift_boxes, container, false);
        TextView chosenText = (TextView) itemView.findViewById(R.id.tv_giftbox_chosen);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_gift_box);
        ((TextView) itemView.findViewById(R.id.tv_giftbox_name)).setText(giftBox.getBoxName());
        ImageLoaderHelper.displaySizedImage(imageView, giftBox.getPicUrl(), 200, 200);
        imageView.setOnClickListener(new GiftBoxClickListener(giftBoxView, chosenText, imageView));
        container.addView(itemView);
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to remove it.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
