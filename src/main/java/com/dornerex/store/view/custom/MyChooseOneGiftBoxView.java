/*
 * ViewPager that acts as its own page-change listener and keeps currentPosition in step with the
 * page on screen. Its adapter, GiftBoxPagerAdapter, is built with this view, which holds the list,
 * the position, the selected views and the selection listener in package-private fields.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.model.GiftBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择礼盒：左右滑动浏览，点击当前礼盒选中，再点一次取消
 */
public class MyChooseOneGiftBoxView extends ViewPager implements ViewPager.OnPageChangeListener {

    List<GiftBox> giftBoxes = new ArrayList<>();
    int currentPosition;
    TextView selectedTextView;
    ImageView selectedImageView;
    OnGiftBoxSelectedListener onGiftBoxSelectedListener;

    public MyChooseOneGiftBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(this);
    }

    public void setGiftBoxes(List<GiftBox> giftBoxes) {
        // Replacing the list resets the position and the remembered selected views, since those
        // belong to the old pages.
        this.giftBoxes = giftBoxes;
        currentPosition = 0;
        selectedTextView = null;
        selectedImageView = null;
        // Setting the limit to the list size keeps every gift box page alive while swiping; a null
        // list throws NullPointerException here, before any adapter is set.
        setOffscreenPageLimit(giftBoxes.size());
        setAdapter(new GiftBoxPagerAdapter(this));
    }

    public void setOnGiftBoxSelectedListener(OnGiftBoxSelectedListener onGiftBoxSelectedListener) {
        this.onGiftBoxSelectedListener = onGiftBoxSelectedListener;
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection is tracked; the two scroll callbacks below are empty.
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnGiftBoxSelectedListener {
        void onGiftBoxSelected(GiftBox giftBox);
    }
}
