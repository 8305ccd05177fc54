/*
 * Handles a tap on one gift box cell of MyChooseOneGiftBoxView so that at most one box is
 * highlighted. Tapping the selected, opened box again deselects it and reports null. Tapping any
 * other cell clears the previous highlight, selects this one and reports its gift box. Selection
 * lives in the view's selectedTextView, selectedImageView and giftBoxes fields. The opened flag is
 * read and written at giftBoxView.currentPosition, not at a position held here.
 */
package com.dornerex.store.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornerex.store.R;

class GiftBoxClickListener implements View.OnClickListener {

    final MyChooseOneGiftBoxView giftBoxView;
    final TextView textView;
    final ImageView imageView;

    GiftBoxClickListener(MyChooseOneGiftBoxView giftBoxView, TextView textView, ImageView imageView) {
        this.giftBoxView = giftBoxView;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        //1.表示点击的是同一个
        if (giftBoxView.selectedTextView == textView
                && giftBoxView.selectedImageView == imageView
                && giftBoxView.giftBoxes.get(giftBoxView.currentPosition).isOpened()) {
            // The text and image references stay set after deselection, so the next tap on this
            // cell finds opened false and reselects it.
            giftBoxView.giftBoxes.get(giftBoxView.currentPosition).setOpened(false);
            giftBoxView.selectedTextView.setVisibility(View.GONE);
            giftBoxView.selectedImageView.setBackgroundResource(R.drawable.unchoose_background);
            giftBoxView.onGiftBoxSelectedListener.onGiftBoxSelected(null);
        } else {
            //2.表示之前选中的那个位置
            if (giftBoxView.selectedTextView != null) {
                giftBoxView.selectedTextView.setVisibility(View.GONE);
                giftBoxView.selectedImageView.setBackgroundResource(R.drawable.unchoose_background);
            }
            //3.表示点击的是不同的那两个
            giftBoxView.selectedTextView = textView;
            giftBoxView.selectedImageView = imageView;
            giftBoxView.giftBoxes.get(giftBoxView.currentPosition).setOpened(true);
            giftBoxView.selectedTextView.setVisibility(View.VISIBLE);
            giftBoxView.selectedImageView.setBackgroundResource(R.drawable.choose_background);
            // onGiftBoxSelectedListener is called without a null check in both branches, so it
            // must be set before any tap.
            giftBoxView.onGiftBoxSelectedListener.onGiftBoxSelected(giftBoxView.giftBoxes.get(giftBoxView.currentPosition));
        }
    }
}
